// Stand-in for AppLovin MAX's native ad (a type only here).
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
