// Stand-in for the Firebase Realtime Database FirebaseDatabase (obfuscated name): a = getInstance, b() = root reference,
// field b = config, field c = repo (made on first use). clear() is the test hook that starts an empty database.
package z4;

import E4.h_2;
import E4.r_2;

public final class i_2 {
    private static i_2 instance;

    public final h_2 b = new h_2();
    public r_2 c;

    public static synchronized i_2 a() {
        if (instance == null) instance = new i_2();
        return instance;
    }

    /** Drops the database with its data and listeners; the next use starts empty and unconfigured. */
    public static synchronized void clear() {
        instance = null;
    }

    public synchronized db.DbReference b() {
        if (c == null) {
            synchronized (b) {
                b.j = true;
            }
            c = new r_2();
        }
        return c.root();
    }
}
