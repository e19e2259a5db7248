// Stand-in for Firebase Crashlytics: nothing is sent; recorded exceptions go to the log.
package l4;

import android.content.Context;
import android.util.Log;

import p4.u_2;

public final class b {
    private static b instance;

    private final Object app = y0.b.app;
    public final u_2 a = new u_2(y0.b.app.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE));

    public static synchronized b a() {
        if (instance == null || instance.app != y0.b.app) {
            instance = new b();
        }
        return instance;
    }

    public void b(Throwable e) {
        Log.e("FirebaseCrashlytics", "Recorded exception", e);
    }
}
