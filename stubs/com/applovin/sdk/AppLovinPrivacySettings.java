// Stand-in for AppLovin's privacy settings: kept in the process; nothing is sent.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    static boolean doNotSell;

    public static void setDoNotSell(boolean doNotSell, Context context) {
        AppLovinPrivacySettings.doNotSell = doNotSell;
    }
}
