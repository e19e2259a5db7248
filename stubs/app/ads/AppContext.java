// Stand-in for a Google Mobile Ads internal that SettingsCallback reads: the process-wide settings store.
package app.ads;

public class AppContext {
    public static final AppContext instance = new AppContext();
    public final SettingsStore settingsStore = new SettingsStore();

    public static class SettingsStore {
        String appSettingsJson;

        public SettingsStore zzi() {
            return this;
        }

        public void updateAppSettings(String json) {
            appSettingsJson = json;
        }
    }
}
