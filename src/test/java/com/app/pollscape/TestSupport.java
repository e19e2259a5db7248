package com.app.pollscape;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.auth.FirebaseUser;

import static org.robolectric.Shadows.shadowOf;

/** What the host side does in tests and in the start command: hands over an account, runs posted work. */
final class TestSupport {
    private TestSupport() {
    }

    static FirebaseUser signIn(String uid, String name) {
        FirebaseUser user = new FirebaseUser(uid, name, null);
        FirebaseAuth.getInstance().f = user;
        return user;
    }

    /** Call from @After: the database is one tree per process, and the next test's app starts afresh. */
    static void reset() {
        z4.i_2.clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void put(String path, Object value) {
        FirebaseDatabase.getInstance().getReference().child(path).setValue(value);
        idle();
    }

    static Object read(String path) {
        return read(path, Object.class);
    }

    static <T> T read(String path, Class<T> type) {
        Object[] out = new Object[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot.getValue(type);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return type.cast(out[0]);
    }
}
