// Stand-in for Play In-App Review's review-flow request, settled through its task sources.
package review;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewRequest {
    final TaskCompletionSource<Object> result;

    public ReviewRequest(ReviewService service, TaskCompletionSource<Object> result, TaskCompletionSource<Object> failure) {
        this.result = result;
    }

    // The review flow ends with nothing shown.
    public void run() {
        result.trySetResult(null);
    }
}
