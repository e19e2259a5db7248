// Stand-in for a Google Mobile Ads internal (R8-named): the event sink; nothing is sent.
package com.google.android.gms.internal.ads;

public class zzfhk {
    public void zzb(zzfha event) {
    }
}
