// Stand-in for the Firebase Realtime Database FirebaseDatabase under the z4 name; the data is z4.i_2's.
package z4;

public final class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return i_2.a().b();
    }
}
