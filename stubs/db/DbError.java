// Stand-in for the Firebase Realtime Database DatabaseError under the db name used by DbReference.CompletionListener.
package db;

public class DbError extends DataError {
}
