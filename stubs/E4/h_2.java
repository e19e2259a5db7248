// Stand-in for the Firebase Realtime Database config: h = persistence enabled, j = frozen once the database is in use.
package E4;

public final class h_2 {
    public boolean h;
    public boolean j;
}
