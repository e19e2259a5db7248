package com.app.pollscape.Activities;

import android.view.View;
import android.widget.PopupMenu;

import com.app.pollscape.Model.Poll;
import com.app.pollscape.R;

import holders.PollViewHolder;

/**
 * Opens the per-poll overflow menu, anchored on the row's menuAnchor view.
 */
public final class PollMenuClickListener implements View.OnClickListener {


    public final Poll poll;
    public final String pollId;
    public final PollViewHolder viewHolder;
    public final GroupPollsAdapter adapter;

    public PollMenuClickListener(GroupPollsAdapter adapter, PollViewHolder viewHolder, Poll poll, String pollId) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.poll = poll;
        this.pollId = pollId;
    }

    @Override
    public final void onClick(View view) {
        GroupPollsActivity context = adapter.observer.activity;
        PopupMenu popup = new PopupMenu(context, viewHolder.menu);
        popup.inflate(R.menu.menu_group_poll_item);
        // Item action_unsubscribe_poll is disabled and hidden, so it cannot be picked here, although
        // PollMenuItemClickListener still handles it.
        popup.getMenu().findItem(R.id.action_unsubscribe_poll).setEnabled(false);
        popup.getMenu().findItem(R.id.action_unsubscribe_poll).setVisible(false);
        // A new listener per click keeps this row's poll and pollId bound to the menu.
        PopupMenu.OnMenuItemClickListener menuItemClickListener = new PollMenuItemClickListener(adapter, poll, pollId);
        popup.setOnMenuItemClickListener(menuItemClickListener);
        popup.show();
    }
}
