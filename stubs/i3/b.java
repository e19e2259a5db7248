// Stand-in for Google Identity's Google ID option (a type only here: the stand-in provider asks for no server client id).
package i3;

public final class b {
    public b(String serverClientId) {
    }
}
