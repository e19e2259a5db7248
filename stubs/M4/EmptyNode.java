// Stand-in for the Firebase Realtime Database empty node.
package M4;

public final class EmptyNode extends Node {
    public static final EmptyNode EMPTY = new EmptyNode();

    private EmptyNode() {
        super(null, null);
    }
}
