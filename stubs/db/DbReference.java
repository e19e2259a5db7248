// Stand-in for the Firebase Realtime Database DatabaseReference under the db name. Every reference the stand-in
// makes is one of these, so it can be used under any reference name.
package db;

import com.google.firebase.database.ValueEventListener;

import E4.k_2;
import E4.r_2;
import J4.i_2;

public class DbReference extends com.google.firebase.database.DatabaseReference {
    public interface CompletionListener {
        void onComplete(DbError error);
    }

    public DbReference(r_2 repo, k_2 path) {
        super(repo, path);
    }

    @Override
    public DbReference child(String path) {
        return a.ref(b_3.child(path));
    }

    /** Reads the value once. */
    public void addListener(ValueEventListener listener) {
        b(listener);
    }

    /** Reads the value once. */
    public void send(ValueEventListener listener) {
        b(listener);
    }

    /** limitToLast. */
    public DatabaseQuery limit(int limit) {
        return limit(limit, i_2.a_2.RIGHT);
    }
}
