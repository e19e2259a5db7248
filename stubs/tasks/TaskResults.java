// Stand-in for Play services' task helper (renamed): a status completes a task source with the result or an error.
package tasks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResults {
    @SuppressWarnings("unchecked")
    public static void complete(Status status, Object result, TaskCompletionSource source) {
        if (status.isSuccess()) {
            source.setResult(result);
        } else {
            source.setException(new Exception(String.valueOf(status)));
        }
    }
}
