// Stand-in for Firebase Crashlytics: nothing is sent; recorded exceptions go to the log. Field a is its core, which
// holds the data-collection arbiter.
package com.google.firebase.crashlytics;

import android.content.Context;
import android.util.Log;

import p4.u_2;

public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    private final Object app = y0.b.app;
    public final u_2 a = new u_2(y0.b.app.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE));

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null || instance.app != y0.b.app) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void recordException(Throwable e) {
        Log.e("FirebaseCrashlytics", "Recorded exception", e);
    }
}
