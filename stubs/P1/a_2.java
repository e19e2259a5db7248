// Stand-in for FirebaseUI's FirebaseArray (obfuscated name): a live list of a query's children, parsed into models and
// kept in query order while an adapter listens. It tells its adapters of each insert, change, move and removal.
package P1;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import C4.k_2;
import db.DataRecord;
import db.DbReference;
import z4.m_2;

/**
 * Watches the query with one value listener and turns each whole snapshot into insert, move,
 * change and removal calls on the adapters by matching row keys, where FirebaseUI's array listens
 * for child events; a cancelled query is ignored here, while FirebaseUI passes the error to its
 * listeners. Parsed items are kept per row, and the rows are dropped when the last adapter stops
 * listening.
 */
public class a_2<T> extends AbstractList<T> {
    protected final m_2 query;
    private final k_2<T> parser;
    private final List<Row<T>> rows = new ArrayList<>();
    private final List<FirebaseRecyclerAdapter<T, ?>> adapters = new ArrayList<>();
    private final ValueEventListener watcher = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
            List<Row<T>> next = new ArrayList<>();
            if (snapshot.getValue() instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) snapshot.getValue()).entrySet()) next.add(row((String) e.getKey(), e.getValue(), query));
            }
            apply(next, true);
        }

        @Override
        public void onCancelled(DatabaseError error) {
        }
    };

    protected static final class Row<T> {
        final String key;
        final Object raw;
        final T item;
        final DbReference ref;

        Row(String key, Object raw, T item, DbReference ref) {
            this.key = key;
            this.raw = raw;
            this.item = item;
            this.ref = ref;
        }
    }

    public a_2(m_2 query, k_2<T> parser) {
        this.query = query;
        this.parser = parser;
    }

    @Override
    public T get(int index) {
        return rows.get(index).item;
    }

    @Override
    public int size() {
        return rows.size();
    }

    public DbReference ref(int index) {
        return rows.get(index).ref;
    }

    public void listen(FirebaseRecyclerAdapter<T, ?> adapter) {
        if (adapters.contains(adapter)) return;
        adapters.add(adapter);
        if (adapters.size() == 1) start();
    }

    public void unlisten(FirebaseRecyclerAdapter<T, ?> adapter) {
        if (adapters.remove(adapter) && adapters.isEmpty()) {
            stop();
            rows.clear();
        }
    }

    public boolean isListening(FirebaseRecyclerAdapter<T, ?> adapter) {
        return adapters.contains(adapter);
    }

    protected void start() {
        query.c(watcher);
    }

    protected void stop() {
        query.h(watcher);
    }

    /** A row for the child key of base holding value. */
    protected Row<T> row(String key, Object value, m_2 base) {
        DbReference ref = base.a.ref(base.b_3.child(key));
        return new Row<>(key, value, parser.parse(new DataRecord(key, value, ref)), ref);
    }

    /** Turns the rows into next step by step, telling the adapters each step; complete = everything has loaded. */
    protected void apply(List<Row<T>> next, boolean complete) {
        Set<String> keep = new HashSet<>();
        for (Row<T> r : next) keep.add(r.key);
        List<FirebaseRecyclerAdapter<T, ?>> listeners = new ArrayList<>(adapters);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (keep.contains(rows.get(i).key)) continue;
            rows.remove(i);
            for (FirebaseRecyclerAdapter<T, ?> ad : listeners) ad.notifyItemRemoved(i);
        }
        for (int i = 0; i < next.size(); i++) {
            Row<T> n = next.get(i);
            int at = i;
            while (at < rows.size() && !rows.get(at).key.equals(n.key)) at++;
            if (at == rows.size()) {
                rows.add(i, n);
                for (FirebaseRecyclerAdapter<T, ?> ad : listeners) ad.notifyItemInserted(i);
                continue;
            }
            Row<T> old = rows.remove(at);
            rows.add(i, n);
            for (FirebaseRecyclerAdapter<T, ?> ad : listeners) {
                if (at != i) ad.notifyItemMoved(at, i);
                if (!Objects.equals(old.raw, n.raw)) ad.notifyItemChanged(i);
            }
        }
        if (complete) {
            for (FirebaseRecyclerAdapter<T, ?> ad : listeners) ad.onDataChanged();
        }
    }
}
