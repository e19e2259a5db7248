// Stand-in for AndroidX AppCompatDelegate under its obfuscated name: A is setDefaultNightMode; b_3 is its serial executor (c_2).
package i;

import androidx.appcompat.app.AppCompatDelegate;

public class e_2 {
    public static final c_2 b_3 = new c_2();

    public static void A(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    // The serial executor: b starts the next queued task; this stand-in queues none.
    public static final class c_2 {
        public void b() {
        }
    }
}
