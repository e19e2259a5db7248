// Stand-in for the app's Firebase Realtime Database path helper (folded library code): references by path, and a string join.
package api;

import com.google.firebase.database.DatabaseReference;

import db.DbReference;
import z4.g_2;
import z4.i_2;

public final class ApiClient {
    private ApiClient() {
    }

    public static g_2 ref(String path) {
        return i_2.a().b().n(path);
    }

    public static DbReference of(String path) {
        return i_2.a().b().child(path);
    }

    public static DatabaseReference database(String path) {
        return i_2.a().b().child(path);
    }

    public static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) sb.append(p);
        return sb.toString();
    }
}
