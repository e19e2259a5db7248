// Stand-in for a Google Mobile Ads internal (R8-named): the signal-collection config that zzare builds.
package com.google.android.gms.internal.ads;

public class zzarg {
    public static zzare zza() {
        return new zzare();
    }
}
