/*
 * Handles the per-poll popup menu in the results list. Duplicate opens CreatePollActivity
 * prefilled from the poll, and unsubscribe shows UnsubscribeDialogFragment for the poll key.
 */
package com.app.pollscape.Fragments;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.app.pollscape.Activities.CreatePollActivity;
import com.app.pollscape.Model.Poll;
import com.app.pollscape.R;

public final class ResultsMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

  public final ResultsFragment.ResultsPollAdapter owner;
  public final String pollKey;
  public final Poll poll;

  public ResultsMenuItemClickListener(ResultsFragment.ResultsPollAdapter owner, Poll poll, String pollKey) {
    this.owner = owner;
    this.poll = poll;
    this.pollKey = pollKey;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.duplicate:
        Intent intent = new Intent(owner.fragment.getActivity(), CreatePollActivity.class);
        // Mode 2 is sent with the copied question, options and settings. The end time restarts one
        // day from now: for example, now = 1,000 ms gives 86,401,000 ms.
        intent.putExtra("mode", 2);
        intent.putExtra("question", poll.getQuestion());
        intent.putExtra("options", poll.getOptionList());
        intent.putExtra("type", poll.getType());
        intent.putExtra("questionType", poll.getQuestionType());
        intent.putExtra("endTimeMillis", System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS);
        // A null flag becomes false and a null choice limit becomes 0, so no extra is ever put as
        // null.
        intent.putExtra("hideResultTillEnd", Boolean.TRUE.equals(poll.isHideResultTillEnd()));
        intent.putExtra("minChoice", poll.getMinChoice() == null ? 0 : poll.getMinChoice());
        intent.putExtra("maxChoice", poll.getMaxChoice() == null ? 0 : poll.getMaxChoice());
        owner.fragment.startActivity(intent);
        break;
      case R.id.unsubscribe:
        UnsubscribeDialogFragment dialog = UnsubscribeDialogFragment.newInstance(pollKey);
        dialog.show(owner.fragment.getActivity().getSupportFragmentManager(), "unsubscribe_dialog");
        break;
    }
    // Returning false leaves the click unconsumed. Any other item id falls through with no action.
    return false;
  }
}
