/*
 * Handles a pick from a poll row's popup menu, using the poll and id captured when the menu
 * opened. It reaches the hosting activity through adapter.observer.activity. Depending on the
 * item, it opens CreatePollActivity prefilled from the poll, shows UnsubscribeDialogFragment for
 * the poll id, or calls ShareHelper.sharePollLink with the poll's question and id. Every path
 * returns false, including the items it handles.
 */
package com.app.pollscape.Activities;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.util.ShareHelper;
import com.app.pollscape.Fragments.UnsubscribeDialogFragment;
import com.app.pollscape.Model.Poll;
import com.app.pollscape.R;

public final class PollMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {


    public final Poll poll;
    public final String pollId;
    public final GroupPollsAdapter adapter;

    public PollMenuItemClickListener(GroupPollsAdapter adapter, Poll poll, String pollId) {
        this.adapter = adapter;
        this.poll = poll;
        this.pollId = pollId;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        // The activity is read through the adapter's observer at click time, so it is whichever
        // activity that listener holds then.
        GroupPollsDataListener adapterOwner = adapter.observer;
        // action_copy_poll opens the editor, action_unsubscribe_poll falls past the switch to the
        // unsubscribe dialog, and the three share items differ only in the two flags.
        if (itemId != R.id.action_copy_poll) {
            if (itemId != R.id.action_unsubscribe_poll) {
                switch (itemId) {
                    default: {
                        return false;
                    }
                    // action_share_poll_messenger passes (false, true), action_share_poll_facebook
                    // passes (true, false) and action_share_poll passes (false, false).
                    case R.id.action_share_poll_messenger: {
                        ShareHelper.sharePollLink(adapterOwner.activity, poll.getQuestion(), pollId, false, true);
                        return false;
                    }
                    case R.id.action_share_poll_facebook: {
                        ShareHelper.sharePollLink(adapterOwner.activity, poll.getQuestion(), pollId, true, false);
                        return false;
                    }
                    case R.id.action_share_poll: {
                        ShareHelper.sharePollLink(adapterOwner.activity, poll.getQuestion(), pollId, false, false);
                        return false;
                    }
                }
            }
            // Reached only for action_unsubscribe_poll, because every switch case returns.
            UnsubscribeDialogFragment.newInstance(pollId).show(adapterOwner.activity.getSupportFragmentManager(), "unsubscribe_dialog");
            // Returning false, as on every other path, reports the click to PopupMenu as not
            // consumed, even though an action was taken.
            return false;
        }
        Intent intent = new Intent(adapterOwner.activity, CreatePollActivity.class);
        // Mode 2 opens CreatePollActivity prefilled from the poll. groupId comes from the poll,
        // as do the other extras.
        intent.putExtra("mode", 2);
        intent.putExtra("question", poll.getQuestion());
        // endTimeMillis below carries the source poll's end time unchanged into the editor.
        intent.putExtra("options", poll.getOptionList());
        intent.putExtra("type", poll.getType());
        intent.putExtra("questionType", poll.getQuestionType());
        intent.putExtra("endTimeMillis", poll.getEndTimeMillis());
        intent.putExtra("groupId", poll.getGroupId());
        adapterOwner.activity.startActivity(intent);
        return false;
    }
}
