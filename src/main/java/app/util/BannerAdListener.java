/*
 * Listener for the shared banner in which only the two failure callbacks act. Each passes the
 * error to AdManager.logAdError and writes a debug log under BANNER_SDK; the load, display, hide,
 * click, expand and collapse callbacks do nothing.
 */
package app.util;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public final class BannerAdListener implements MaxAdViewAdListener {

    @Override
    public final void onAdLoaded(MaxAd ad) {
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // Network errors reach only the debug log below, since logAdError drops them.
        AdManager.logAdError(error);
        Log.d("BANNER_SDK", "Ad load failed with error: " + error);
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        AdManager.logAdError(error);
        Log.d("BANNER_SDK", "Ad display failed with error: " + error.toString());
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
    }

}
