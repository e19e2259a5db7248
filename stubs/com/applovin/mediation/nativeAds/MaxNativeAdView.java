// Stand-in for AppLovin MAX's native ad view: only its click hand-off, which has no ad to act on.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdView {
    public static void b(MaxNativeAd ad, View view) {
    }
}
