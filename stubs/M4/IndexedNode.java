// Stand-in for the Firebase Realtime Database indexed node that a DataSnapshot wraps; b is the node.
package M4;

public final class IndexedNode {
    public final Node b;

    public IndexedNode(Node b) {
        this.b = b;
    }
}
