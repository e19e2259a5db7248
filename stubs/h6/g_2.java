// Stand-in for a library view helper: the end-icon click hand-off reads a nested holder's view and calls d().
package h6;

import android.view.View;

public class g_2 {
    public View c;

    public void d() {
    }

    public static class e_2 {
        public g_2 i;
        public g_2 h;
    }
}
