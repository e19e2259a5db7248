// Stand-in for Firebase Installations' auth token result.
package installations;

public interface AuthTokenResult {
    String getToken();
}
