// Stand-in for Play services' BaseGmsClient: Play services are not on this device, so nothing connects.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Looper;

public abstract class BaseGmsClient {
    public interface BaseConnectionCallbacks {
    }

    public interface BaseOnConnectionFailedListener {
    }

    public BaseGmsClient(Context context, Looper looper, int serviceId, BaseConnectionCallbacks callbacks,
            BaseOnConnectionFailedListener failedListener, String realClientName) {
    }
}
