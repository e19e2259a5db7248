// Stand-in for AppLovin's privacy settings: nothing is kept or sent.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    public static void setDoNotSell(boolean doNotSell, Context context) {
    }
}
