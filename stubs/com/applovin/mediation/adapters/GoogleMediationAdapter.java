// Stand-in for AppLovin's Google mediation adapter: only its reward hand-off, which has no ad to act on.
package com.applovin.mediation.adapters;

import com.google.android.gms.internal.ads.zzbwz;

public class GoogleMediationAdapter {
    public static void b(GoogleMediationAdapter adapter, String adUnitId, zzbwz reward) {
    }
}
