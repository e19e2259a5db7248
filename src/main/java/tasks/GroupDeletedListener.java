package tasks;

import android.widget.Toast;

import com.app.pollscape.Activities.GroupTopicCleanupCallback;
import com.app.pollscape.Activities.GroupsActivity;
import com.app.pollscape.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Runs after a group is deleted from the groups list: the group's topics are dropped as after
 * leaving it, and a toast confirms the delete.
 */
public final class GroupDeletedListener implements OnCompleteListener<Void> {

    public final GroupsActivity activity;
    public final String groupId;
    public final String uid;

    public GroupDeletedListener(GroupsActivity activity, String groupId, String uid) {
        this.activity = activity;
        this.groupId = groupId;
        this.uid = uid;
    }

    @Override
    public void onComplete(Task<Void> task) {
        new GroupTopicCleanupCallback(groupId, uid).onComplete(task);
        if (task.isSuccessful()) {
            Toast.makeText(activity, activity.getString(R.string.txt_group_removed_toast), Toast.LENGTH_SHORT).show();
        }
    }
}
