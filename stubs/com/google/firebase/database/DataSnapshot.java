// Stand-in for the Firebase Realtime Database DataSnapshot under its real name.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import db.DataRecord;

public class DataSnapshot extends z4.DataSnapshot {
    public DataSnapshot(String key, Object value, db.DbReference ref) {
        super(key, value, ref);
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
