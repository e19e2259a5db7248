// Stand-in for a Google Mobile Ads internal (R8-named): click settings: whether click URLs are allowed, and the tracking URLs.
package com.google.android.gms.internal.ads;

import java.util.List;

public class zzbus {
    public final boolean zza;
    public final List<String> zzb;

    public zzbus(boolean allowed, List<String> trackingUrls) {
        zza = allowed;
        zzb = trackingUrls;
    }
}
