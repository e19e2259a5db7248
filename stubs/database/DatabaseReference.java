// Stand-in for the Firebase Realtime Database DatabaseReference under the database name.
package database;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ValueEventListener;

import java.util.LinkedHashMap;
import java.util.Map;

import E4.k_2;
import E4.r_2;
import J4.i_2;
import db.DatabaseQuery;
import db.DbReference;

public class DatabaseReference extends DatabaseQuery {
    public DatabaseReference(r_2 repo, k_2 path) {
        super(repo, path, new i_2(), false);
    }

    public DatabaseReference child(String path) {
        return a.ref(b_3.child(path));
    }

    public String getKey() {
        return b_3.key();
    }

    public void addValueListener(ValueEventListener listener) {
        c(listener);
    }

    public void updateChildren(Map<String, ?> values, DbReference.CompletionListener listener) {
        update(values, listener);
    }

    /** Writes every relative path of values as one change. */
    protected Task<Void> update(Map<String, ?> values, DbReference.CompletionListener listener) {
        Map<k_2, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, ?> e : values.entrySet()) writes.put(b_3.child(e.getKey()), e.getValue());
        Task<Void> task = a.write(writes, null);
        // The listener always gets null, even when the write fails, unlike Firebase, which passes
        // the DatabaseError of a failed write.
        if (listener != null) task.addOnCompleteListener(t -> listener.onComplete(null));
        return task;
    }
}
