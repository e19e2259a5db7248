// Stand-in for the Credential Manager's GetCredentialProviderConfigurationException.
package a0;

public class j extends h_2 {
    public j(String type, String message) {
        super(type, message);
    }
}
