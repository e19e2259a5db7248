// Stand-in for the Firebase Realtime Database ServerValue under the db name.
package db;

import z4.ServerValue;

public final class ServerValues {
    private ServerValues() {
    }

    public static Object increment(long delta) {
        return ServerValue.increment(delta);
    }
}
