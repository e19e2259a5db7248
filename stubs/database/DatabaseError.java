// Stand-in for the Firebase Realtime Database DatabaseError under the database name.
package database;

public class DatabaseError extends z4.DatabaseError {
}
