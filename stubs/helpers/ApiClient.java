// Stand-in for the app's Firebase Realtime Database path helper under the helpers name.
package helpers;

import z4.DatabaseReference;
import z4.g_2;
import z4.i_2;

public final class ApiClient {
    private ApiClient() {
    }

    public static DatabaseReference reference(String path) {
        return i_2.a().b().child(path);
    }

    public static g_2 getAuthorizedReference(String path) {
        return i_2.a().b().n(path);
    }
}
