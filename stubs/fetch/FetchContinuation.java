// Stand-in for Remote Config's fetch step: there is no server, so a fetch brings nothing new and
// the values fetched before (none) stand.
package fetch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.b;
import com.google.firebase.remoteconfig.internal.c_2;

import java.util.Map;

public final class FetchContinuation implements Continuation<b, Task<b>> {
    public FetchContinuation(c_2 fetchHandler, long minimumFetchIntervalSeconds, Map<String, String> headers) {
    }

    @Override
    public Task<b> then(Task<b> cachedFetch) {
        return cachedFetch;
    }
}
