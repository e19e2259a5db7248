// Stand-in for the Firebase Realtime Database DatabaseReference under its real name (the core is z4.m_2 / z4.g_2).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.Map;

import E4.k_2;
import E4.r_2;

public class DatabaseReference extends z4.g_2 {
    public DatabaseReference(r_2 repo, k_2 path) {
        super(repo, path);
    }

    @Override
    public DatabaseReference child(String path) {
        return a.ref(b_3.child(path));
    }

    public DatabaseReference push() {
        return a.ref(b_3.child(a.pushKey()));
    }

    public Task<Void> setValue(Object value) {
        return q(value);
    }

    public Task<Void> updateChildren(Map<String, ?> values) {
        return update(values, null);
    }
}
