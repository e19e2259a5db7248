// Stand-in for the Firebase Realtime Database DatabaseError under its real name.
package com.google.firebase.database;

public class DatabaseError extends z4.DatabaseError {
}
