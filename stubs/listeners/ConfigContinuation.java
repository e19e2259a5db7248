// Stand-in for Remote Config's activate step: the last fetched values become the activated set.
// With no server nothing was fetched, so the activated set stays empty and reads fall back to the
// defaults; the task then carries false, as activate() does when there is nothing new.
package listeners;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.b;

public final class ConfigContinuation implements SuccessContinuation<Void, Boolean> {
    private final j5.e_2 config;

    public ConfigContinuation(j5.e_2 config, int kind) {
        this.config = config;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        b fetched = config.fetchHandler.e.c();
        if (fetched != null) {
            config.h.c.d(fetched);
        }
        return Tasks.forResult(fetched != null);
    }
}
