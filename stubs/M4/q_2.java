// Stand-in for the Firebase Realtime Database priority index, the default order: children without priority, then numbers, then strings, ties by key.
package M4;

public final class q_2 extends j {
    public static final q_2 b_3 = new q_2();

    private q_2() {
        super(2);
    }
}
