// Stand-in for the Firebase Realtime Database DatabaseError under the db name used by db.DataListener.
package db;

public class DataError extends database.DatabaseError {
}
