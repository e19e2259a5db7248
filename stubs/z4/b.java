// Stand-in for the Firebase Realtime Database DatabaseError (obfuscated name). Made only for a read that the server stand-in's rules refuse.
package z4;

public class b {
}
