// Stand-in for the Firebase Realtime Database floating-point node.
package M4;

public final class DoubleNode extends Node {
    public DoubleNode(Double value, Node priority) {
        super(value, priority);
    }
}
