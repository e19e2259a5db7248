// Stand-in for the Firebase Realtime Database query parameters: index, inclusive bounds and limit.
package J4;

import M4.j;
import M4.q_2;

public final class i_2 {
    /** Which end a limit keeps: RIGHT = limitToLast, the only one the code sets. */
    public enum a_2 { RIGHT }

    public int a;
    public a_2 b;
    public j g = q_2.b_3;
    public boolean hasStart;
    public boolean hasEnd;
    public Object start;
    public Object end;

    /** Copy. */
    public i_2 a() {
        i_2 p = new i_2();
        p.a = a;
        p.b = b;
        p.g = g;
        p.hasStart = hasStart;
        p.hasEnd = hasEnd;
        p.start = start;
        p.end = end;
        return p;
    }

    /** Has a limit. */
    public boolean d() {
        return a != 0;
    }

    /** Valid: a limit always says which end it keeps. */
    public boolean f() {
        return a == 0 || b != null;
    }

    /** Whether the query differs from reading the whole location. */
    public boolean filters() {
        return hasStart || hasEnd || a != 0;
    }
}
