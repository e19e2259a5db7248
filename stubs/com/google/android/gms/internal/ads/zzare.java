// Stand-in for a Google Mobile Ads internal (R8-named): the builder of zzarg.
package com.google.android.gms.internal.ads;

public class zzare {
    private final zzarg config = new zzarg();

    public zzare zza(boolean debugMode) {
        config.debugMode = debugMode;
        return this;
    }

    public zzare zzb(String versionName) {
        config.versionName = versionName;
        return this;
    }

    public Object zzbn() {
        return config;
    }
}
