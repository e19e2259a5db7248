// Stand-in for FirebaseRemoteConfig: there is no server, so nothing is ever fetched; a value is read
// from the activated set, else from the defaults the app put in defaultsCache. With no network the
// work runs inline on the calling thread.
package j5;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.c_2;
import com.google.firebase.remoteconfig.internal.d_2;

import java.util.concurrent.Executor;

import executors.InlineExecutor;
import k5.f_2;

public class e_2 {
    public final Context context;
    public final Executor executor = InlineExecutor.INSTANCE;
    public final k5.c_2 defaultsCache = new k5.c_2();
    public final c_2 fetchHandler;
    public final f_2 h;

    public e_2(Context context) {
        this.context = context;
        fetchHandler = new c_2(executor, new k5.c_2(),
                new d_2(context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE)));
        h = new f_2(new k5.c_2(), defaultsCache);
    }

    // getString: the activated value, else the default, else "".
    public String a(String key) {
        String value = f_2.b(h.c, key);
        if (value == null) {
            value = f_2.b(h.d, key);
        }
        if (value == null) {
            f_2.c(key, "String");
            return "";
        }
        return value;
    }
}
