// Stand-in for the Firebase Realtime Database ValueEventListener under the database name. The code implements it both
// as onDataChange and as onDataChanged; the change arrives through onDataChange, which by default hands on to onDataChanged.
package database;

import z4.a_2;
import z4.b;
import z4.p_2;

public interface DataListener extends p_2 {
    default void onDataChange(DataSnapshot snapshot) {
        onDataChanged(snapshot);
    }

    default void onDataChanged(DataSnapshot snapshot) {
    }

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
