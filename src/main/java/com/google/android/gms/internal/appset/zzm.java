/*
 * accept gets the service from the client, sends it a request built from two nulls, and attaches a
 * zzo callback that holds the task source, so the task is completed from that callback rather than
 * here.
 */
package com.google.android.gms.internal.appset;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.b;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Asks the app set service for the id and passes the result on to the task source.
 */
public final class zzm implements RemoteCall {

    public final zzp zza;

    public zzm(zzp appSetIdController) {
        this.zza = appSetIdController;
    }

    @Override
    public final void accept(Object object, Object secondObject) throws RemoteException {
        zzp appSetIdController = this.zza;
        // The casts expect a zzd first and a TaskCompletionSource second; arguments of other types
        // throw ClassCastException.
        b appSetIdClient = (zzd)object;
        TaskCompletionSource taskSource = (TaskCompletionSource)secondObject;

        zzg appSetIdServiceStub = (zzg)appSetIdClient.getService();

        com.google.android.gms.appset.zza appSetIdRequest = new com.google.android.gms.appset.zza(null, null);
        zzo appSetIdResultCallback = new zzo(appSetIdController, taskSource);
        appSetIdServiceStub.zzc(appSetIdRequest, appSetIdResultCallback);
    }
}
