// Stand-in for Play Core's queued service call: runs its request.
package reviewinternal;

import com.google.android.gms.tasks.TaskCompletionSource;

import review.ReviewRequest;

public final class ServiceTask implements Runnable {
    private final ReviewRequest request;

    public ServiceTask(ServiceConnector connector, TaskCompletionSource<Object> result, TaskCompletionSource<Object> failure,
            ReviewRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.run();
    }
}
