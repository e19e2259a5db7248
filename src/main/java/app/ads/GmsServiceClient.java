/*
 * Abstract BaseGmsClient subclass whose constructor forwards context, looper, the int and both
 * callbacks, passing null as the last argument instead of clientName.
 */
package app.ads;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.BaseGmsClient;

public abstract class GmsServiceClient extends BaseGmsClient {

    public GmsServiceClient(Context context, Looper looper, int i, BaseGmsClient.BaseConnectionCallbacks connectionCallbacks,
            BaseGmsClient.BaseOnConnectionFailedListener connectionFailedListener, String clientName) {
        super(context, looper, i, connectionCallbacks, connectionFailedListener, null);
    }
}
