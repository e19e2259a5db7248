// Stand-in for a Google Mobile Ads internal (R8-named): an event being logged; nothing is sent, so the outcome is not kept.
package com.google.android.gms.internal.ads;

public class zzfgw {
    public void zzg(boolean successful) {
    }

    public zzfha zzm() {
        return new zzfha();
    }
}
