// Stand-in for the Firebase Realtime Database node holding a server value (a {".sv": ...} map).
package M4;

import java.util.Map;

public final class DeferredValueNode extends Node {
    public DeferredValueNode(Map<?, ?> value, Node priority) {
        super(value, priority);
    }
}
