// Stand-in for FirebaseRemoteConfigSettings and its Builder.
package remoteconfig;

import com.google.firebase.remoteconfig.internal.c_2;

public final class ConfigSettings {
    public final long minimumFetchIntervalSeconds;

    public ConfigSettings(Builder builder) {
        minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }

    public static class Builder {
        /**
         * Unlike Firebase's setter, negatives aren't rejected.
         */
        public long minimumFetchIntervalSeconds = c_2.i;
    }
}
