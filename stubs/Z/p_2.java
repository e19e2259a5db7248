// Stand-in for the Credential Manager's GetCredentialResponse.
package Z;

public final class p_2 {
    public final Credential a;

    public p_2(Credential credential) {
        a = credential;
    }
}
