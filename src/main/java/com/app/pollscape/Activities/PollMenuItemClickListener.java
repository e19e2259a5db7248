package com.app.pollscape.Activities;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.util.ShareHelper;
import com.app.pollscape.Fragments.UnsubscribeDialogFragment;
import com.app.pollscape.Model.Poll;

/**
 * Every branch returns false, the same as for an unhandled item.
 */
public final class PollMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {


    public final Poll poll;
    public final String groupId;
    public final PollClickHandler holder;

    public PollMenuItemClickListener(PollClickHandler holder, Poll poll, String groupId) {
        this.holder = holder;
        this.poll = poll;
        this.groupId = groupId;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        GroupPollsDataListener adapterOwner = holder.observer;
        // 2131361859 opens the editor, 2131361888 falls past the switch to the unsubscribe dialog,
        // and the three share items differ only in the two flags.
        if (itemId != 2131361859) {
            if (itemId != 2131361888) {
                switch (itemId) {
                    default: {
                        return false;
                    }
                    case 2131361886: {
                        // The share flags are (false, true), (true, false) and (false, false) for
                        // the three items.
                        ShareHelper.sharePollLink(adapterOwner.activity, poll.getQuestion(), groupId, false, true);
                        return false;
                    }
                    case 2131361885: {
                        ShareHelper.sharePollLink(adapterOwner.activity, poll.getQuestion(), groupId, true, false);
                        return false;
                    }
                    case 2131361884: {
                        ShareHelper.sharePollLink(adapterOwner.activity, poll.getQuestion(), groupId, false, false);
                        return false;
                    }
                }
            }
            // Reached only for 2131361888, because every switch case returns.
            UnsubscribeDialogFragment.newInstance(groupId).show(adapterOwner.activity.getSupportFragmentManager(), "unsubscribe_dialog");
            return false;
        }
        Intent intent = new Intent(adapterOwner.activity, CreatePollActivity.class);
        // Mode 2 opens CreatePollActivity prefilled from the poll. groupId comes from the poll,
        // not from this listener's groupId field.
        intent.putExtra("mode", 2);
        intent.putExtra("question", poll.getQuestion());
        intent.putExtra("options", poll.getOptionList());
        intent.putExtra("type", poll.getType());
        intent.putExtra("questionType", poll.getQuestionType());
        intent.putExtra("endTimeMillis", poll.getEndTimeMillis());
        intent.putExtra("groupId", poll.getGroupId());
        adapterOwner.activity.startActivity(intent);
        return false;
    }
}
