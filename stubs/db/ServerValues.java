// Stand-in for the Firebase Realtime Database ServerValue under the db name.
package db;

import com.google.firebase.database.ServerValue;

public final class ServerValues {
    private ServerValues() {
    }

    public static Object increment(long delta) {
        return ServerValue.increment(delta);
    }
}
