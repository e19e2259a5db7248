package com.app.pollscape;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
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
}
