// Stand-in for the Firebase Realtime Database ValueEventListener under the z4 name.
package z4;

public interface ValueEventListener extends p_2 {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);

    @Override
    default void a(a_2 snapshot) {
        onDataChange((DataSnapshot) snapshot);
    }

    @Override
    default void f(b error) {
        onCancelled((DatabaseError) error);
    }
}
