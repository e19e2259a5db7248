// Stand-in for FirebaseRemoteConfigClientException.
package configerrors;

/**
 * Extends Exception directly, unlike Firebase's, which extends FirebaseRemoteConfigException.
 */
public class ConfigClientException extends Exception {
    public ConfigClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
