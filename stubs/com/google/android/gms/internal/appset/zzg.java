// Stand-in for Play services' app set service interface (R8-named).
package com.google.android.gms.internal.appset;

import android.os.RemoteException;

import com.google.android.gms.appset.zza;

public interface zzg {
    void zzc(zza request, zze callback) throws RemoteException;
}
