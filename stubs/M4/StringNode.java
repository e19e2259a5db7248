// Stand-in for the Firebase Realtime Database string node.
package M4;

public final class StringNode extends Node {
    public StringNode(String value, Node priority) {
        super(value, priority);
    }
}
