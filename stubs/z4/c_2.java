// Stand-in for the Firebase Realtime Database DatabaseException (obfuscated name).
package z4;

public class c_2 extends RuntimeException {
    public c_2(String message) {
        super(message);
    }
}
