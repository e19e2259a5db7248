// Stand-in for the Remote Config continuation that ends the defaults write (its result is dropped).
package listeners;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.b;

public final class DefaultsContinuation implements SuccessContinuation<b, Void> {
    public DefaultsContinuation(int kind) {
    }

    @Override
    public Task<Void> then(b defaults) {
        return Tasks.forResult(null);
    }
}
