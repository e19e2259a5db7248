// Stand-in for FirebaseUI's FirebaseIndexArray (obfuscated name): the keys come from keyQuery in its order, each row's data
// from dataRef/<key>; keys whose data is missing are left out.
package P1;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import C4.k_2;
import z4.g_2;
import z4.m_2;

/**
 * Rebuilds the whole row list from the key snapshot and the per-key data on every change, where
 * FirebaseUI applies child events one at a time; cancelled listeners are ignored here, while
 * FirebaseUI reports their errors.
 */
public class b<T> extends a_2<T> {
    private final g_2 dataRef;
    private final List<String> keys = new ArrayList<>();
    private final Map<String, ValueEventListener> watchers = new HashMap<>();
    private final Map<String, Object> data = new HashMap<>();
    private final ValueEventListener keyWatcher = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
            keys.clear();
            if (snapshot.getValue() instanceof Map) {
                for (Object k : ((Map<?, ?>) snapshot.getValue()).keySet()) keys.add((String) k);
            }
            for (Iterator<Map.Entry<String, ValueEventListener>> it = watchers.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, ValueEventListener> e = it.next();
                if (keys.contains(e.getKey())) continue;
                dataRef.n(e.getKey()).h(e.getValue());
                data.remove(e.getKey());
                it.remove();
            }
            for (String k : keys) {
                if (!watchers.containsKey(k)) watch(k);
            }
            rebuild();
        }

        @Override
        public void onCancelled(DatabaseError error) {
        }
    };

    public b(m_2 keyQuery, g_2 dataRef, k_2<T> parser) {
        super(keyQuery, parser);
        this.dataRef = dataRef;
    }

    private void watch(String key) {
        ValueEventListener w = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                data.put(key, snapshot.getValue());
                rebuild();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        watchers.put(key, w);
        dataRef.n(key).c(w);
    }

    private void rebuild() {
        List<Row<T>> next = new ArrayList<>();
        for (String k : keys) {
            Object v = data.get(k);
            if (v != null) next.add(row(k, v, dataRef));
        }
        apply(next, data.keySet().containsAll(keys));
    }

    @Override
    protected void start() {
        query.c(keyWatcher);
    }

    @Override
    protected void stop() {
        query.h(keyWatcher);
        for (Map.Entry<String, ValueEventListener> e : watchers.entrySet()) dataRef.n(e.getKey()).h(e.getValue());
        watchers.clear();
        data.clear();
        keys.clear();
    }
}
