// Stand-in for the Firebase Realtime Database node factory.
package M4;

import java.util.Map;

/**
 * Booleans and plain maps give a bare Node, unlike Firebase's BooleanNode and ChildrenNode.
 */
public final class NodeUtilities {
    private NodeUtilities() {
    }

    public static Node nodeFromJson(Object value, Node priority) {
        if (value == null) return EmptyNode.EMPTY;
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return new LongNode(((Number) value).longValue(), priority);
        }
        if (value instanceof Number) return new DoubleNode(((Number) value).doubleValue(), priority);
        if (value instanceof String) return new StringNode((String) value, priority);
        if (value instanceof Map && ((Map<?, ?>) value).containsKey(".sv")) {
            return new DeferredValueNode((Map<?, ?>) value, priority);
        }
        return new Node(value, priority);
    }
}
