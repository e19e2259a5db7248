// Stand-in for the Firebase Realtime Database whole-number node.
package M4;

public final class LongNode extends Node {
    public LongNode(Long value, Node priority) {
        super(value, priority);
    }

    @Override
    public Long getValue() {
        return (Long) super.getValue();
    }
}
