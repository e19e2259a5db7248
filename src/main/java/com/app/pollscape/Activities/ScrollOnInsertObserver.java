/*
 * Scrolls the RecyclerView to the first newly inserted row whenever its adapter reports an
 * insertion. GroupsActivity registers it on the groups list adapter.
 */
package com.app.pollscape.Activities;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollOnInsertObserver extends RecyclerView.AdapterDataObserver {
    public final RecyclerView recyclerView;

    public ScrollOnInsertObserver(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        // For example, three rows inserted at position 0 scroll the list to position 0.
        recyclerView.scrollToPosition(positionStart);
    }
}
