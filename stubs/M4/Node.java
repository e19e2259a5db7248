// Stand-in for a Firebase Realtime Database snapshot node: a plain value (null, Long, Double, Boolean, String or Map) and a priority.
package M4;

import java.util.Map;

public class Node {
    private final Object value;
    private final Node priority;

    public Node(Object value, Node priority) {
        this.value = value;
        this.priority = priority;
    }

    public Object getValue() {
        return value;
    }

    public Node getPriority() {
        return priority == null ? EmptyNode.EMPTY : priority;
    }

    public boolean isEmpty() {
        return value == null;
    }

    /** Number of children. */
    public int K() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }
}
