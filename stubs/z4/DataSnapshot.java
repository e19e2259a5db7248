// Stand-in for the Firebase Realtime Database DataSnapshot under the z4 name; field a is the indexed node (a.b.K() = child count).
package z4;

import M4.EmptyNode;
import M4.IndexedNode;
import M4.NodeUtilities;

public class DataSnapshot extends a_2 {
    public final IndexedNode a;

    public DataSnapshot(String key, Object value, db.DbReference ref) {
        super(key, value, ref);
        a = new IndexedNode(NodeUtilities.nodeFromJson(value, EmptyNode.EMPTY));
    }

    public boolean exists() {
        return a();
    }

    public Object getValue() {
        return b();
    }

    public <T> T getValue(Class<T> valueType) {
        return c(valueType);
    }
}
