// Stand-in for Remote Config's cache of one config set (fetched, activated or defaults), kept in memory.
package k5;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.b;

public final class c_2 {
    private b container;

    public synchronized Task<b> d(b container) {
        this.container = container;
        return Tasks.forResult(container);
    }

    public synchronized Task<b> b() {
        return Tasks.forResult(container);
    }

    public synchronized b c() {
        return container;
    }
}
