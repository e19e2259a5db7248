/*
 * Callback that turns the service reply into an AppSetIdInfo and hands it, with the status, to the
 * stored task source.
 */
package com.google.android.gms.internal.appset;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import tasks.TaskResults;

final class zzo extends zze {

    final TaskCompletionSource zza;

    public zzo(zzp appSetIdController, TaskCompletionSource taskSource) {
        this.zza = taskSource;
    }

    @Override
    public final void zzb(Status status, com.google.android.gms.appset.zzc response) {
        AppSetIdInfo appSetIdInfo;
        // A null response yields null info; otherwise zzb supplies the id and zza the second
        // constructor value.
        if (response != null) {
            String appSetId = response.zzb();
            appSetIdInfo = new AppSetIdInfo(appSetId, response.zza());
        }
        else {
            appSetIdInfo = null;
        }

        TaskResults.complete(status, appSetIdInfo, this.zza);
    }
}
