// Stand-in for AndroidX LinearLayoutManager: holds the list's order; d1/e1 are the obfuscated setReverseLayout/setStackFromEnd.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;
    private boolean reverseLayout;
    private boolean stackFromEnd;

    public LinearLayoutManager(int orientation) {
    }

    public LinearLayoutManager(Context context) {
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
    }

    public void setReverseLayout(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
    }

    public boolean getReverseLayout() {
        return reverseLayout;
    }

    // Every item is laid out, so there is no end to stack from.
    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
    }

    public boolean getStackFromEnd() {
        return stackFromEnd;
    }

    public final void d1(boolean reverseLayout) {
        setReverseLayout(reverseLayout);
    }

    public final void e1(boolean stackFromEnd) {
        setStackFromEnd(stackFromEnd);
    }
}
