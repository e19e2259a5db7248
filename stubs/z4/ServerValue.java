// Stand-in for the Firebase Realtime Database ServerValue under the z4 name: hands on to the real name.
package z4;

public final class ServerValue {
    private ServerValue() {
    }

    public static Object increment(long delta) {
        return com.google.firebase.database.ServerValue.increment(delta);
    }
}
