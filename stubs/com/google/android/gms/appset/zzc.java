// Stand-in for Play services' app set id response (R8-named): zza() is the scope, zzb() the id.
package com.google.android.gms.appset;

public class zzc {
    private final String id;
    private final int scope;

    public zzc(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    public int zza() {
        return scope;
    }

    public String zzb() {
        return id;
    }
}
