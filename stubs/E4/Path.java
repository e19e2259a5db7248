// Stand-in for the Firebase Realtime Database path type, under the name MiscHelpers uses; E4.k_2 holds the segments.
package E4;

public class Path {
}
