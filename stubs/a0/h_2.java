// Stand-in for the Credential Manager's GetCredentialException.
package a0;

public class h_2 extends Exception {
    public h_2(String type, String message) {
        super(message);
    }
}
