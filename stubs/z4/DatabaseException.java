// Stand-in for the Firebase Realtime Database DatabaseException under its plain name.
package z4;

public class DatabaseException extends c_2 {
    public DatabaseException(String message) {
        super(message);
    }
}
