// Stand-in for the in-app review completion: the review flow has no UI here, so a finished request
// shows nothing and a failed one is only logged; the user carries on either way.
package callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteHandler implements OnCompleteListener<Object> {
    public TaskCompleteHandler(int kind, Object activity, Object reviewManager) {
    }

    @Override
    public void onComplete(Task<Object> task) {
        if (!task.isSuccessful()) {
            Log.w("PlayCore", "In-app review not available", task.getException());
        }
    }
}
