// Stand-in for the app's Firebase Realtime Database path helper (obfuscated name): o = reference by path.
package H;

import z4.g_2;
import z4.i_2;

public final class a_2 {
    private a_2() {
    }

    public static g_2 o(String path) {
        return i_2.a().b().n(path);
    }
}
