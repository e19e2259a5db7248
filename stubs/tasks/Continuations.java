// Stand-in for the Remote Config continuation that ends a fetch: the fetch's result is dropped.
package tasks;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.b;

public final class Continuations implements SuccessContinuation<b, Void> {
    public Continuations(int kind) {
    }

    @Override
    public Task<Void> then(b fetched) {
        return Tasks.forResult(null);
    }
}
