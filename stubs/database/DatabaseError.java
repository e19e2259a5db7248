// Stand-in for the Firebase Realtime Database DatabaseError under the database name.
package database;

public class DatabaseError extends com.google.firebase.database.DatabaseError {
}
