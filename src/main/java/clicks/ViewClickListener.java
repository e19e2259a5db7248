package clicks;

import android.view.View;

import com.app.pollscape.Activities.GroupsActivity;
import com.app.pollscape.Fragments.CreateGroupDialogFragment;

/**
 * The groups screen's "new group" button: asks for the new group's name.
 */
public final class ViewClickListener implements View.OnClickListener {

    public final GroupsActivity activity;

    // The int only told merged lambdas apart.
    public ViewClickListener(GroupsActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new CreateGroupDialogFragment().show(activity.getSupportFragmentManager(), "create_group_dialog");
    }
}
