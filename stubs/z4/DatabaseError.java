// Stand-in for the Firebase Realtime Database DatabaseError under the z4 name.
package z4;

public class DatabaseError extends com.google.firebase.database.DatabaseError {
}
