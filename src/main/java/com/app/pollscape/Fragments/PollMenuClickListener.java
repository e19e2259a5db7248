/*
 * A single click handler serves two callers, told apart by mode, and the untyped owner, viewHolder
 * and poll fields change meaning with that mode. Mode 0 expects an OngoingPollAdapter, a
 * PollAdapterViewHolder and a Poll, and opens the ongoing poll popup menu. Any other mode expects
 * a BottomSheetDialog, a FragmentActivity and a Group; it dismisses the sheet and shares a link
 * for the group through ShareHelper, passing pollId as the id.
 */
package com.app.pollscape.Fragments;

import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import com.app.pollscape.Model.Group;
import com.app.pollscape.Model.Poll;
import com.app.pollscape.R;
import com.app.pollscape.ViewHolders.PollAdapterViewHolder;

import app.util.ShareHelper;

public final class PollMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object viewHolder;
    public final Object poll;
    public final String pollId;

    public PollMenuClickListener(int mode, String pollId, Object owner, Object viewHolder, Object poll) {
        this.mode = mode;
        this.owner = owner;
        this.viewHolder = viewHolder;
        this.poll = poll;
        this.pollId = pollId;
    }

    @Override
    public void onClick(View v) {
        // mode 0 opens the menu of an ongoing poll; any other mode shares a group from a bottom sheet
        switch (mode) {
            case 0:
                // Each cast throws ClassCastException if the constructor arguments do not match
                // the types this mode expects.
                OnGoingFragment.OngoingPollAdapter adapter = (OnGoingFragment.OngoingPollAdapter) owner;
                PopupMenu popupMenu = new PopupMenu(adapter.fragment.getActivity(), ((PollAdapterViewHolder) viewHolder).popupMenu);
                popupMenu.inflate(R.menu.on_going_poll_menu);
                popupMenu.setOnMenuItemClickListener(new OngoingMenuItemClickListener(adapter, (Poll) poll, this.pollId));
                popupMenu.show();
                break;
            default:
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = (com.google.android.material.bottomsheet.BottomSheetDialog) owner;
                bottomSheet.dismiss();
                String groupTitle = ((Group)this.poll).getName();
                ShareHelper.shareGroupLink((FragmentActivity)this.viewHolder, groupTitle, pollId, false, false);
                break;
        }
    }
}
