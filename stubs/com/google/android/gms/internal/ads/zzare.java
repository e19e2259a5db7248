// Stand-in for a Google Mobile Ads internal (R8-named): the builder of zzarg; no signals are collected, so the settings are not kept.
package com.google.android.gms.internal.ads;

public class zzare {
    public zzare zza(boolean debugMode) {
        return this;
    }

    public zzare zzb(String versionName) {
        return this;
    }

    public Object zzbn() {
        return new zzarg();
    }
}
