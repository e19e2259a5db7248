// Stand-in for the Firebase Realtime Database DatabaseReference under the z4 name.
package z4;

import E4.k_2;
import E4.r_2;

public class DatabaseReference extends g_2 {
    public DatabaseReference(r_2 repo, k_2 path) {
        super(repo, path);
    }
}
