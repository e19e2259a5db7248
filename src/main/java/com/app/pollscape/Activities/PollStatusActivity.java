package com.app.pollscape.Activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.pollscape.Fragments.ConfirmPollDialogFragment;
import com.app.pollscape.Fragments.EndPollDialogFragment;
import com.app.pollscape.Fragments.UnsubscribeDialogFragment;
import com.app.pollscape.Model.Poll;
import com.app.pollscape.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.kotlin.jvm.internal.MiscHelpers;
import app.util.ShareHelper;
import util.DisplayUtils;

/**
 * Shows a poll (extra "pollId") with its results, their chart and its voters, and offers its
 * actions: vote, edit, end it now, change its end time, hide results till the end, delete,
 * unsubscribe and share. The poll, its counts, the user's vote and the user's edit right are
 * watched live while the screen exists. Signed out, the intro opens first (request 1).
 */
public class PollStatusActivity extends AppCompatActivity {
    public Poll poll;
    public String pollId;
    public String userId;
    // True for a group admin or the poll's creator.
    public boolean canEdit;
    public boolean voted;
    // Option text to vote count, for the options that have votes; null while results are hidden.
    public Map<String, Long> voteCounts;
    public TextView endTimeView;
    // Left out of the shared results image, and shown again afterwards if it was visible.
    public View captureHiddenView;
    public boolean showViewAfterCapture;
    private Map<String, Long> storedCounts = new HashMap<>();
    private final PollStatusToggleListener toggleListener = new PollStatusToggleListener(this);
    private final HashMap<ValueEventListener, DatabaseReference> listeners = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll_status);
        setTitle(getString(R.string.poll_status_title));
        pollId = getIntent().getStringExtra("pollId");
        endTimeView = findViewById(R.id.status_end_time);
        captureHiddenView = findViewById(R.id.status_share_results_button);

        findViewById(R.id.status_end_now_button).setOnClickListener(new ActionClickListener(toggleListener, 1));
        findViewById(R.id.status_hide_results_switch).setOnClickListener(new PollStatusClickListener(this, 0));
        findViewById(R.id.status_share_link_button).setOnClickListener(
                v -> ShareHelper.sharePollLink(this, poll.getQuestion(), pollId, false, false));
        findViewById(R.id.status_share_results_button).setOnClickListener(v -> shareResults());
        findViewById(R.id.status_delete_button).setOnClickListener(v ->
                ConfirmPollDialogFragment.newInstance(pollId, poll.getType(), poll.getGroupId())
                        .show(getSupportFragmentManager(), "delete_poll_dialog"));
        findViewById(R.id.status_unsubscribe_button).setOnClickListener(v ->
                UnsubscribeDialogFragment.newInstance(pollId).show(getSupportFragmentManager(), "unsubscribe_dialog"));
        findViewById(R.id.status_edit_button).setOnClickListener(v -> editPoll());

        try {
            loadPoll();
        } catch (NullPointerException e) {
            startActivityForResult(new Intent(this, IntroActivity.class), 1);
        }
    }

    // Throws NullPointerException when nobody is signed in.
    void loadPoll() {
        userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        listen("polls/" + pollId, new PollDataListener(this));
        listen("voteCount/" + pollId, new VoteCountListener(this));
    }

    // Request 1 is the intro started from onCreate: only RESULT_OK loads the poll.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                loadPoll();
            } else {
                finish();
            }
        }
    }

    // Edits this poll in place (CreatePollActivity mode 1, saved under pollKey).
    void editPoll() {
        Intent intent = new Intent(this, CreatePollActivity.class);
        intent.putExtra("mode", 1);
        intent.putExtra("pollKey", pollId);
        intent.putExtra("question", poll.getQuestion());
        intent.putExtra("options", poll.getOptionList());
        intent.putExtra("type", poll.getType());
        intent.putExtra("questionType", poll.getQuestionType());
        intent.putExtra("endTimeMillis", poll.getEndTimeMillis());
        intent.putExtra("groupId", poll.getGroupId());
        intent.putExtra("hideResultTillEnd", Boolean.TRUE.equals(poll.isHideResultTillEnd()));
        intent.putExtra("minChoice", poll.getMinChoice() == null ? 0 : poll.getMinChoice());
        intent.putExtra("maxChoice", poll.getMaxChoice() == null ? 0 : poll.getMaxChoice());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        for (Map.Entry<ValueEventListener, DatabaseReference> entry : listeners.entrySet()) {
            entry.getValue().removeEventListener(entry.getKey());
        }
        super.onDestroy();
    }

    void listen(String path, ValueEventListener listener) {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child(path);
        listeners.put(listener, ref);
        ref.addValueEventListener(listener);
    }

    // The server marks a poll finished at its end time; an end time already past counts too.
    boolean isFinished() {
        long end = poll.getEndTimeMillis();
        return "finished".equals(poll.getPollStatus()) || (end != 0L && end <= System.currentTimeMillis());
    }

    public void showPoll() {
        boolean finished = isFinished();
        ((TextView) findViewById(R.id.status_question)).setText(poll.getQuestion());
        ((TextView) findViewById(R.id.status_poll_state)).setText(finished ? R.string.status_finished : R.string.status_ongoing);
        long end = poll.getEndTimeMillis();
        if (end == 0L) endTimeView.setText(MiscHelpers.formatTimestampString(this, poll.getEndTime()));
        else if (end == 8640000000000000L) endTimeView.setText(R.string.app_if_everyone_votes);
        else endTimeView.setText(MiscHelpers.formatTime(end, this));
        String visibility = getString(R.string.app_visibility) + ": ";
        if ("IPC".equals(poll.getType())) visibility += getString(R.string.app_public_opinion);
        else if (poll.getGroupId() != null) visibility += getString(R.string.app_group);
        else visibility += getString(R.string.app_only_you);
        ((TextView) findViewById(R.id.status_visibility)).setText(visibility);

        findViewById(R.id.status_vote_button).setVisibility(!voted && !finished ? View.VISIBLE : View.GONE);
        findViewById(R.id.status_end_now_button).setVisibility(canEdit && !finished ? View.VISIBLE : View.GONE);
        findViewById(R.id.status_edit_button).setVisibility(canEdit ? View.VISIBLE : View.GONE);
        // Changing the end time of a finished poll extends (reopens) it.
        findViewById(R.id.status_change_end_time_button).setOnClickListener(finished
                ? new ActionClickDispatcher(toggleListener, 1) : new ClickDispatcher(toggleListener, 1));
        CompoundButton hideResults = findViewById(R.id.status_hide_results_switch);
        hideResults.setChecked(Boolean.TRUE.equals(poll.isHideResultTillEnd()));
        hideResults.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        findViewById(R.id.status_delete_button).setVisibility(canEdit ? View.VISIBLE : View.GONE);
        showResults();
    }

    public void showResults() {
        boolean hidden = Boolean.TRUE.equals(poll.isHideResultTillEnd()) && !isFinished();
        voteCounts = hidden ? null : new HashMap<>();
        LinearLayout options = findViewById(R.id.status_options);
        options.removeAllViews();
        List<Long> chart = new ArrayList<>();
        for (String option : poll.getOptionList()) {
            String text = DisplayUtils.toDisplayText(option).toString();
            Long count = storedCounts.get(option);
            long votes = count == null ? 0L : count;
            TextView row = new TextView(this);
            row.setText(hidden ? text : getString(R.string.option_votes, text, votes));
            options.addView(row);
            if (!hidden && count != null) voteCounts.put(text, count);
            chart.add(votes);
        }
        // Settings' chart type: "0" a line chart, any other number a bar chart.
        ResultsChartView chartView = findViewById(R.id.status_chart);
        chartView.show(chart, Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("pref_chart_type", "0")) != 0);
        chartView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        findViewById(R.id.status_results_hidden).setVisibility(hidden ? View.VISIBLE : View.GONE);
    }

    public void endPollNow(View view) {
        new EndPollDialogFragment().show(getSupportFragmentManager(), "end_poll_now_dialog");
    }

    // Picks a new end time: the date, then the time (PollDateSetListener, PollTimeSetListener).
    public void updatePollStatus(boolean canExtend) {
        Calendar calendar = Calendar.getInstance();
        PollTimeSetListener timeListener = new PollTimeSetListener(this, calendar, canExtend);
        new DatePickerDialog(this, new PollDateSetListener(this, calendar, timeListener,
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    // A future end time: the poll is (again) ongoing until then.
    public void setEndTime(Calendar calendar) {
        HashMap<String, Object> updates = new HashMap<>();
        updates.put("polls/" + pollId + "/endTimeMillis", calendar.getTimeInMillis());
        updates.put("polls/" + pollId + "/pollStatus", "ongoing");
        FirebaseDatabase.getInstance().getReference().updateChildren(updates);
        endTimeView.setText(MiscHelpers.formatTime(calendar.getTimeInMillis(), this));
    }

    void shareResults() {
        showViewAfterCapture = captureHiddenView.getVisibility() == View.VISIBLE;
        captureHiddenView.setVisibility(View.INVISIBLE);
        captureHiddenView.post(new ActionTask(0, this, "poll_results_" + pollId));
    }

    /**
     * polls/<pollId>: shows the poll. On the first load it starts watching the user's vote and
     * edit right; a poll that is gone closes the screen.
     */
    public static final class PollDataListener implements ValueEventListener {
        public final PollStatusActivity outer;

        public PollDataListener(PollStatusActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onDataChange(DataSnapshot snapshot) {
            Poll poll = snapshot.getValue(Poll.class);
            if (poll == null) {
                // A poll deleted from this screen is already closing.
                if (!outer.isFinishing()) {
                    Toast.makeText(outer, outer.getString(R.string.app_poll_not_found), Toast.LENGTH_SHORT).show();
                    outer.finish();
                }
                return;
            }
            boolean first = outer.poll == null;
            outer.poll = poll;
            outer.showPoll();
            if (!first) return;
            outer.listen("subscribers/" + outer.pollId + "/" + outer.userId, new PollSubmitListener(this));
            String editRight = poll.getGroupId() != null ? "groupMembers/" + poll.getGroupId() + "/" + outer.userId
                    : "IPC".equals(poll.getType()) ? "anonymousCreators/" + outer.pollId
                    : "polls/" + outer.pollId + "/createdBy";
            outer.listen(editRight, outer.toggleListener);
        }

        @Override
        public void onCancelled(DatabaseError error) {
        }

        /**
         * subscribers/<pollId>/<userId>: a user who has not voted gets the vote button, which opens
         * RecordResponseActivity (PollStatusClickListener). Public-opinion votes are kept by address,
         * so there the button stays and the vote screen refuses a second vote.
         */
        public static final class PollSubmitListener implements ValueEventListener {
            public final PollDataListener outer;

            public PollSubmitListener(PollDataListener outer) {
                this.outer = outer;
            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                outer.outer.voted = snapshot.exists();
                outer.outer.findViewById(R.id.status_vote_button).setOnClickListener(new PollStatusClickListener(this, 1));
                outer.outer.showPoll();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        }
    }

    // voteCount/<pollId>: stored option text to count.
    static final class VoteCountListener implements ValueEventListener {
        final PollStatusActivity activity;

        VoteCountListener(PollStatusActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDataChange(DataSnapshot snapshot) {
            activity.storedCounts = new HashMap<>();
            for (DataSnapshot option : snapshot.getChildren()) {
                activity.storedCounts.put(option.getKey(), option.getValue(Long.class));
            }
            if (activity.poll != null) activity.showResults();
        }

        @Override
        public void onCancelled(DatabaseError error) {
        }
    }

    public static final class PollStatusToggleListener extends com.app.pollscape.Activities.PollStatusToggleListener {
        public final PollStatusActivity activity;

        public PollStatusToggleListener(PollStatusActivity activity) {
            super(activity);
            this.activity = activity;
        }
    }
}
