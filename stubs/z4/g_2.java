// Stand-in for the Firebase Realtime Database DatabaseReference (obfuscated name): n = child, o = getKey,
// q = setValue, r = setValue with priority.
package z4;

import com.google.android.gms.tasks.Task;

import java.util.Collections;

import E4.k_2;
import E4.r_2;
import M4.Node;

public class g_2 extends database.DatabaseReference {
    public g_2(r_2 repo, k_2 path) {
        super(repo, path);
    }

    public g_2 n(String path) {
        return a.ref(b_3.child(path));
    }

    public String o() {
        return b_3.key();
    }

    public Task<Void> q(Object value) {
        return a.write(Collections.singletonMap(b_3, value), null);
    }

    public Task<Void> r(Object value, Node priority) {
        return a.write(Collections.singletonMap(b_3, value), priority.isEmpty() ? null : priority.getValue());
    }
}
