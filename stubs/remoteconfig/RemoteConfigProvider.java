// Stand-in for Firebase's Remote Config component: owns the default Remote Config instance.
package remoteconfig;

import android.content.Context;

public final class RemoteConfigProvider {
    private final Context context;
    private RemoteConfigClient defaultConfig;

    public RemoteConfigProvider(Context context) {
        this.context = context;
    }

    public synchronized RemoteConfigClient getDefault() {
        if (defaultConfig == null) {
            defaultConfig = new RemoteConfigClient(context);
        }
        return defaultConfig;
    }
}
