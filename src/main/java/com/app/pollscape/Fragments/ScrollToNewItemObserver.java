package com.app.pollscape.Fragments;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls to the first row of each inserted batch, so newly added voters become visible.
 */
public final class ScrollToNewItemObserver extends RecyclerView.AdapterDataObserver {
  public final RecyclerView recyclerView;

  public ScrollToNewItemObserver(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  public void onItemRangeInserted(int positionStart, int itemCount) {
    super.onItemRangeInserted(positionStart, itemCount);
    recyclerView.scrollToPosition(positionStart);
  }
}
