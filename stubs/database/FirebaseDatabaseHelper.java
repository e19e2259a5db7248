// Stand-in for the Firebase Realtime Database FirebaseDatabase under the database name; the data is z4.i_2's.
package database;

import z4.i_2;

public final class FirebaseDatabaseHelper {
    private static final FirebaseDatabaseHelper INSTANCE = new FirebaseDatabaseHelper();

    public static FirebaseDatabaseHelper getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return i_2.a().b();
    }
}
