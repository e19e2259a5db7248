package listeners;

import android.content.Intent;
import android.view.View;

import com.app.pollscape.Activities.CreatePollActivity;
import com.app.pollscape.Activities.GroupPollsActivity;
import com.app.pollscape.Activities.GroupPollsDataListener;

/**
 * A group admin's create button on the group's polls: opens a new poll for that group.
 */
public final class FabClickListener implements View.OnClickListener {

    public final GroupPollsDataListener listener;

    // The int only told merged lambdas apart.
    public FabClickListener(GroupPollsDataListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        GroupPollsActivity activity = listener.activity;
        Intent intent = new Intent(activity, CreatePollActivity.class);
        intent.putExtra("groupId", activity.groupId);
        activity.startActivity(intent);
    }
}
