// Stand-in for the Firebase Realtime Database ValueEventListener. Every other listener name extends it, so one
// listener type reaches the repo.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
