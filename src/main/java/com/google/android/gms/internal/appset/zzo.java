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
    public final void zzb(Status status, com.google.android.gms.appset.zzc publicRespone) {
        AppSetIdInfo appSetIdInfo;
        // A null response still completes the task, with null info, so the status alone carries
        // the outcome.
        if (publicRespone != null) {
            String scopeIdWithoutNulLCheck = publicRespone.zzb();
            appSetIdInfo = new AppSetIdInfo(scopeIdWithoutNulLCheck, publicRespone.zza());
        }
        else {
            appSetIdInfo = null;
        }

        TaskResults.complete(status, appSetIdInfo, this.zza);
    }
}
