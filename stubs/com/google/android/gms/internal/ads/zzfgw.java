// Stand-in for a Google Mobile Ads internal (R8-named): an event being logged: it records the outcome and yields the event.
package com.google.android.gms.internal.ads;

public class zzfgw {
    boolean successful;

    public void zzg(boolean successful) {
        this.successful = successful;
    }

    public zzfha zzm() {
        return new zzfha();
    }
}
