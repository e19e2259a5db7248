/*
 * Click handler for the overflow button of a results row. It builds a popup menu, inflates
 * results_poll_menu, and routes item clicks to a ResultsMenuItemClickListener carrying the
 * adapter, poll and poll id.
 */
package com.app.pollscape.Fragments;

import android.view.View;
import android.widget.PopupMenu;

import com.app.pollscape.Model.Poll;
import com.app.pollscape.R;
import com.app.pollscape.ViewHolders.PollAdapterViewHolder;

public final class ResultsMenuClickListener implements View.OnClickListener {
    public final ResultsFragment.ResultsPollAdapter owner;
    public final PollAdapterViewHolder viewHolder;
    public final Poll poll;
    public final String pollId;

    public ResultsMenuClickListener(ResultsFragment.ResultsPollAdapter owner, PollAdapterViewHolder viewHolder, Poll poll, String pollId) {
        this.owner = owner;
        this.viewHolder = viewHolder;
        this.poll = poll;
        this.pollId = pollId;
    }

    @Override
    public void onClick(View v) {
        ResultsFragment fragment = owner.fragment;
        // The menu is anchored to the view holder's popupMenu view rather than the clicked view,
        // and a new menu is built on every click.
        PopupMenu popupMenu = new PopupMenu(fragment.getActivity(), viewHolder.popupMenu);
        popupMenu.inflate(R.menu.results_poll_menu);
        // Results use results_poll_menu and ResultsMenuItemClickListener, not the ongoing menu and
        // its listener.
        popupMenu.setOnMenuItemClickListener(new ResultsMenuItemClickListener(owner, poll, pollId));
        popupMenu.show();
    }
}
