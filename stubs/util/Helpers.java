// Stand-in for two library helpers folded into one class: string joining, and the Remote Config
// continuation that ends the defaults write (its result is dropped).
package util;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.b;

public final class Helpers implements SuccessContinuation<b, Void> {
    public Helpers(int kind) {
    }

    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    @Override
    public Task<Void> then(b defaults) {
        return Tasks.forResult(null);
    }
}
