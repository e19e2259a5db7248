/*
 * Handles the popup menu of one ongoing poll row, with the poll and its id fixed when the adapter
 * builds the listener. Edit copies the poll's fields into extras for CreatePollActivity, the three
 * share items call ShareHelper with different flag pairs, and unsubscribe shows a confirmation
 * dialog. The listener reaches its activity through the adapter's fragment, so the fragment must
 * still be attached.
 */
package com.app.pollscape.Fragments;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.app.pollscape.Activities.CreatePollActivity;
import com.app.pollscape.Model.Poll;
import com.app.pollscape.R;

import app.util.ShareHelper;

public final class OngoingMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * The adapter that created this listener; only its fragment is used, as the context and
     * starter of activities.
     */
    public final OnGoingFragment.OngoingPollAdapter owner;
    /**
     * The poll as read for this row; its fields feed the edit extras and the share text.
     */
    public final Poll poll;
    /**
     * The database key of the poll, used for sharing and unsubscribing rather than any field of
     * the poll.
     */
    public final String pollId;

    public OngoingMenuItemClickListener(OnGoingFragment.OngoingPollAdapter owner, Poll poll, String pollId) {
        this.owner = owner;
        this.poll = poll;
        this.pollId = pollId;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem){
        Intent intent;
        int id = menuItem.getItemId();
        // getActivity() on this fragment returns null once it is detached, which every branch
        // below depends on.
        OnGoingFragment fragment = owner.fragment;
        switch (id) {
            case R.id.popupMenuEdit:
                intent = new Intent(fragment.getActivity(), CreatePollActivity.class);
                // Mode 2 opens CreatePollActivity prefilled with this poll's values.
                intent.putExtra("mode", 2);
                intent.putExtra("question", poll.getQuestion());
                // The ArrayList goes in as a Serializable extra.
                intent.putExtra("options", poll.getOptionList());
                intent.putExtra("type", poll.getType());
                intent.putExtra("questionType", poll.getQuestionType());
                // Passed unchanged, so an old poll with only a text end time sends 0.
                intent.putExtra("endTimeMillis", poll.getEndTimeMillis());
                intent.putExtra("groupId", poll.getGroupId());
                // A null or false setting is sent as false; only an explicit true is sent as true.
                intent.putExtra("hideResultTillEnd", Boolean.TRUE.equals(poll.isHideResultTillEnd()));
                // Missing choice limits are sent as 0, since the extras are primitive ints.
                intent.putExtra("minChoice", poll.getMinChoice() == null ? 0 : poll.getMinChoice());
                intent.putExtra("maxChoice", poll.getMaxChoice() == null ? 0 : poll.getMaxChoice());
                fragment.startActivity(intent);
                break;
            case R.id.popupMenuShare:
                // The three share items differ only in the two trailing flags: (false, false),
                // (true, false) and (false, true).
                ShareHelper.sharePollLink(fragment.getActivity(), poll.getQuestion(), pollId, false, false);
                break;
            case R.id.popupMenuShareAsList:
                ShareHelper.sharePollLink(fragment.getActivity(), poll.getQuestion(), pollId,true, false);
                break;
            case R.id.popupMenuShareAsLink:
                ShareHelper.sharePollLink(fragment.getActivity(), poll.getQuestion(), pollId, false, true);
                break;
            case R.id.popupMenuUnsubscribe:
                // The dialog is created for this poll id and passed the activity's fragment
                // manager under the tag "unsubscribe_dialog".
                UnsubscribeDialogFragment.newInstance(pollId).show(fragment.getActivity().getSupportFragmentManager(), "unsubscribe_dialog");
                // Returns false like every other path, even though the item was handled.
                return false;
            default:
                // Unknown item ids fall through here without any action.
                return false;
        }
        return false;
    }
}
