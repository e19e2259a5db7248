// Stand-in for a Facebook SDK app-events view observer: no events are collected, so it does nothing.
package o1;

import android.view.View;

public class d_2 {
    public void b(View view) {
    }
}
