// Stand-in for Firebase Auth's second-factor record as the auth server returns it.
package com.google.android.gms.internal.firebase_auth_api;

public interface zzags {
    long zza();

    zzahp zzb();

    String zzc();

    String zzd();

    String zze();
}
