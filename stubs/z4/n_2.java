// Stand-in for the Firebase Realtime Database ServerValue (obfuscated name): a = increment.
package z4;

public final class n_2 {
    private n_2() {
    }

    public static Object a(long delta) {
        return com.google.firebase.database.ServerValue.increment(delta);
    }
}
