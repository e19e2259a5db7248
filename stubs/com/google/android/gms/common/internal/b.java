// Stand-in for Play services' GmsClient (R8-named): Play services are not on this device, so the service is never there.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public class b implements Api.Client {
    public b(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
    }

    public Object getService() throws DeadObjectException {
        throw new DeadObjectException();
    }
}
