// Stand-in for the Firebase Realtime Database ValueEventListener under the z4 name: the change arrives through the
// real name's methods, which hand on to the z4 ones.
package z4;

public interface ValueEventListener extends com.google.firebase.database.ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);

    @Override
    default void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
        onDataChange((DataSnapshot) snapshot);
    }

    @Override
    default void onCancelled(com.google.firebase.database.DatabaseError error) {
        onCancelled((DatabaseError) error);
    }
}
