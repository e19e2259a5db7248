// Stand-in for a Google Mobile Ads internal (R8-named): the ad view a click is handed to; no ad is shown, so nothing opens.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class zzbxu {
    public boolean zzf;

    // The view's settings are its own flags.
    public zzbxu zza() {
        return this;
    }

    public void zzd(String url, Map<String, String> params, int source) {
    }
}
