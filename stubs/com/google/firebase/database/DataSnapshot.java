// Stand-in for the Firebase Realtime Database DataSnapshot: the value read at a location; field a is the indexed node
// (a.b.K() = child count). Every snapshot the stand-in makes is a db.DataRecord, which carries all the snapshot names.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import E4.r_2;
import M4.EmptyNode;
import M4.IndexedNode;
import M4.NodeUtilities;
import db.DataRecord;

public class DataSnapshot {
    protected final String key;
    protected final Object value;
    protected final db.DbReference ref;
    public final IndexedNode a;

    public DataSnapshot(String key, Object value, db.DbReference ref) {
        this.key = key;
        this.value = value;
        this.ref = ref;
        a = new IndexedNode(NodeUtilities.nodeFromJson(value, EmptyNode.EMPTY));
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        return r_2.convert(value, valueType);
    }

    public String getKey() {
        return key;
    }

    /** The children in the order of the query that read them. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                String k = (String) e.getKey();
                children.add(new DataRecord(k, e.getValue(), ref.child(k)));
            }
        }
        return children;
    }
}
