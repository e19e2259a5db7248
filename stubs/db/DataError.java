// Stand-in for the Firebase Realtime Database DatabaseError under the db name: the error the repo hands to a listener whose read is refused.
package db;

public class DataError extends database.DatabaseError {
}
