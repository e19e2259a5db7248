// Stand-in for the Firebase Realtime Database utilities: b = hard assert.
package H4;

public final class l_2 {
    private l_2() {
    }

    public static void b(String message, boolean condition) {
        if (!condition) throw new AssertionError(message);
    }
}
