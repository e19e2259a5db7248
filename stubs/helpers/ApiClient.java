// Stand-in for the app's Firebase Realtime Database path helper under the helpers name.
package helpers;

import com.google.firebase.database.DatabaseReference;
import z4.i_2;

public final class ApiClient {
    private ApiClient() {
    }

    public static DatabaseReference reference(String path) {
        return i_2.a().b().child(path);
    }

    public static DatabaseReference getAuthorizedReference(String path) {
        return i_2.a().b().child(path);
    }
}
