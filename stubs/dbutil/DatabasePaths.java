// Stand-in for the app's Firebase Realtime Database path helper under the dbutil name.
package dbutil;

import database.DatabaseReference;
import z4.i_2;

public final class DatabasePaths {
    private DatabasePaths() {
    }

    public static DatabaseReference reference(String path) {
        return i_2.a().b().child(path);
    }
}
