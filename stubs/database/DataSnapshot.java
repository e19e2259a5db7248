// Stand-in for the Firebase Realtime Database DataSnapshot under the database name: children are the child names, reference the location.
package database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.SubscriptionItem;

public class DataSnapshot extends z4.DataSnapshot {
    public final Iterable<SubscriptionItem> children;
    public final DatabaseReference reference;

    public DataSnapshot(String key, Object value, db.DbReference ref) {
        super(key, value, ref);
        List<SubscriptionItem> names = new ArrayList<>();
        if (value instanceof Map) {
            for (Object k : ((Map<?, ?>) value).keySet()) names.add(new SubscriptionItem((String) k));
        }
        children = names;
        reference = ref;
    }
}
