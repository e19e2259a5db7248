// Stand-in for the Facebook SDK's settings: automatic app-event logging is off, since nothing is sent.
package n1;

public final class E_2 {
    public static boolean c() {
        return false;
    }
}
