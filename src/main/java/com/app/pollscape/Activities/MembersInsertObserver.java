/*
 * Scrolls a RecyclerView to the first inserted row whenever its adapter reports an inserted range,
 * bringing new rows into view. GroupMembersActivity registers it on the members adapter and
 * unregisters it in onDestroy.
 */
package com.app.pollscape.Activities;

import androidx.recyclerview.widget.RecyclerView;

public final class MembersInsertObserver extends RecyclerView.AdapterDataObserver {
    public final RecyclerView recyclerView;

    public MembersInsertObserver(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        // Example: inserting 3 rows at position 7 scrolls to row 7, the first row of the new
        // range.
        this.recyclerView.scrollToPosition(positionStart);
    }
}
