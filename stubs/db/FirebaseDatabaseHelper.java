// Stand-in for the Firebase Realtime Database FirebaseDatabase under the db name; the data is z4.i_2's.
package db;

import z4.i_2;

public final class FirebaseDatabaseHelper {
    private static final FirebaseDatabaseHelper INSTANCE = new FirebaseDatabaseHelper();

    public static FirebaseDatabaseHelper getInstance() {
        return INSTANCE;
    }

    public DbReference getRoot() {
        return i_2.a().b();
    }
}
