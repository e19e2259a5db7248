// Stand-in for the Firebase Realtime Database FirebaseDatabase under its real name; the data is z4.i_2's.
package com.google.firebase.database;

import z4.i_2;

public final class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return i_2.a().b();
    }

    public DatabaseReference getReference(String path) {
        return i_2.a().b().child(path);
    }
}
