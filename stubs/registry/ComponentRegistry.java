// Stand-in for Firebase's component registry: the one component this app asks for is Remote Config.
package registry;

import android.content.Context;

import remoteconfig.RemoteConfigProvider;

public final class ComponentRegistry {
    private static ComponentRegistry instance;

    private final Context app = y0.b.app;
    private final RemoteConfigProvider remoteConfig = new RemoteConfigProvider(app);

    public static synchronized ComponentRegistry getInstance() {
        // A new application is a new process, with fresh components.
        if (instance == null || instance.app != y0.b.app) {
            instance = new ComponentRegistry();
        }
        return instance;
    }

    public <T> T get(Class<T> type) {
        return type.cast(remoteConfig);
    }
}
