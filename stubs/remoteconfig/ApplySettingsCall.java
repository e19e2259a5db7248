// Stand-in for Remote Config's settings write: stores the settings in the fetch metadata.
package remoteconfig;

import java.util.concurrent.Callable;

public final class ApplySettingsCall implements Callable<Void> {
    private final j5.e_2 config;
    private final ConfigSettings settings;

    public ApplySettingsCall(j5.e_2 config, ConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.fetchHandler.g.a.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalSeconds)
                .commit();
        return null;
    }
}
