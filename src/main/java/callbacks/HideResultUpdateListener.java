/*
 * Completion callback for writing a poll's hide-results flag: it always removes the progress
 * snackbar, shows a generic error toast on failure, and on success copies the new flag into the
 * activity's poll and redraws the results.
 */
package callbacks;

import android.widget.Toast;

import com.app.pollscape.Activities.PollStatusActivity;
import com.app.pollscape.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;

/**
 * Ends the "switching" snackbar of PollStatusClickListener once polls/<pollId>/hideResultTillEnd is
 * written, and shows the results in the new mode.
 */
public final class HideResultUpdateListener implements OnCompleteListener<Void> {
    public final PollStatusActivity activity;
    public final Snackbar snackbar;
    public final boolean hideResultTillEnd;

    public HideResultUpdateListener(PollStatusActivity activity, Snackbar snackbar, boolean hideResultTillEnd) {
        this.activity = activity;
        this.snackbar = snackbar;
        this.hideResultTillEnd = hideResultTillEnd;
    }

    @Override
    public void onComplete(Task<Void> task) {
        snackbar.dismiss();
        if (!task.isSuccessful()) {
            Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            return;
        }
        // False is kept locally as null, so the poll matches an unset flag; showResults treats
        // null and false alike as not hidden.
        activity.poll.setHideResultTillEnd(hideResultTillEnd ? true : null);
        activity.showResults();
    }
}
