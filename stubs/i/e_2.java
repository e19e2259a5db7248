// Stand-in for AndroidX AppCompatDelegate under its obfuscated name: only b_3, its serial executor (c_2).
package i;

public class e_2 {
    public static final c_2 b_3 = new c_2();

    // The serial executor: b starts the next queued task; this stand-in queues none.
    public static final class c_2 {
        public void b() {
        }
    }
}
