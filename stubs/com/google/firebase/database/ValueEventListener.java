// Stand-in for the Firebase Realtime Database ValueEventListener under its real name.
package com.google.firebase.database;

import z4.a_2;
import z4.b;
import z4.p_2;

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
