// Stand-in for a Google Mobile Ads internal (R8-named): the signal collector; no ads run, so starting it collects nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzaus {
    public static zzaus zza(Context context, zzarg config, boolean enabled) {
        return new zzaus();
    }

    public void zzp() {
    }
}
