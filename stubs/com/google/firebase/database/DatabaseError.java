// Stand-in for the Firebase Realtime Database DatabaseError. Made only for a read that the server stand-in's rules refuse.
package com.google.firebase.database;

public class DatabaseError {
}
