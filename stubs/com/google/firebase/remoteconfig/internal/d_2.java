// Stand-in for Remote Config's fetch metadata: the stored settings.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public final class d_2 {
    public final SharedPreferences a;

    public d_2(SharedPreferences prefs) {
        a = prefs;
    }
}
