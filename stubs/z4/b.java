// Stand-in for the Firebase Realtime Database DatabaseError (obfuscated name). The in-memory tree never fails, so none is made.
package z4;

public class b {
}
