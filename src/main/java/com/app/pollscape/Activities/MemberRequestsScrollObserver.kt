package com.app.pollscape.Activities

import androidx.recyclerview.widget.RecyclerView

/** Scrolls the list to the first newly inserted item. */
class MemberRequestsScrollObserver(val recyclerView: RecyclerView) : RecyclerView.AdapterDataObserver() {

    /**
     * Only insertions move the list; changes and removals keep the current scroll position.
     */
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        recyclerView.scrollToPosition(positionStart)
    }
}
