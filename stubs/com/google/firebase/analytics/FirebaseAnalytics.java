// Stand-in for Firebase Analytics: nothing is logged or sent; it only keeps the collection switch.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final Measurement a = new Measurement();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    // The measurement client behind FirebaseAnalytics; zza switches collection on or off.
    public static final class Measurement {
        public Boolean enabled;

        public void zza(Boolean enabled) {
            this.enabled = enabled;
        }
    }
}
