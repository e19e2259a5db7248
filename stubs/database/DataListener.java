// Stand-in for the Firebase Realtime Database ValueEventListener under the database name. The code implements it both
// as onDataChange and as onDataChanged; the change arrives through onDataChange, which by default hands on to onDataChanged.
package database;

public interface DataListener extends com.google.firebase.database.ValueEventListener {
    default void onDataChange(DataSnapshot snapshot) {
        onDataChanged(snapshot);
    }

    default void onDataChanged(DataSnapshot snapshot) {
    }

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
