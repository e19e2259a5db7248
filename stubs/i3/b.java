// Stand-in for Google Identity's Google ID option: asks for a Google ID token for this server client id.
package i3;

public final class b {
    public final String serverClientId;

    public b(String serverClientId) {
        this.serverClientId = serverClientId;
    }
}
