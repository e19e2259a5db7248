// Stand-in for the Firebase Realtime Database ServerValue under its real name: placeholders the repo resolves when it writes.
package com.google.firebase.database;

import java.util.Collections;

public final class ServerValue {
    private ServerValue() {
    }

    public static Object increment(long delta) {
        return Collections.singletonMap(".sv", Collections.singletonMap("increment", delta));
    }
}
