// Stand-in for the app's Firebase Realtime Database path helper under the database name.
package database;

import z4.i_2;

public final class ApiClient {
    private ApiClient() {
    }

    public static com.google.firebase.database.DatabaseReference getReference(String path) {
        return i_2.a().b().child(path);
    }
}
