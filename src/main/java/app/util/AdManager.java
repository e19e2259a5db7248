/*
 * Sets up AppLovin MAX once per process and shows one shared banner ad. initializeAds sets the
 * SDK's terms and privacy flow with policy links under the app's base URL, sets Facebook Audience
 * Network and AppLovin privacy options, and starts initialization. showBannerAd calls it first,
 * then creates the static banner if needed, moves it into the given layout and wires the dismiss
 * button. logAdError sends ad errors other than network ones to Crashlytics, and setup exceptions
 * are recorded rather than thrown.
 */
package app.util;

import listeners.InitListener;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.app.pollscape.Activities.ActionClickListener;
import com.app.pollscape.R;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxErrorCode;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.facebook.ads.AdSettings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import common.AppUrls;

public final class AdManager {

    public static AdManager instance;
    public static MaxAdView bannerView;

    /**
     * synchronized together with the instance check means only the first call configures the SDK.
     * instance is set before setup, so if setup throws, later calls still return early and never
     * retry.
     */
    public static synchronized void initializeAds(AppCompatActivity activity) {

        try {
            if (instance != null) {
                return;
            }
            instance = new AdManager();

            //initialize AppLovin SDK
            AppLovinSdkSettings settings = new AppLovinSdkSettings(activity);
            settings.getTermsAndPrivacyPolicyFlowSettings().setEnabled(true);
            String urlWeb = AppUrls.getBaseUrl(activity);
            // Example: a base URL B gives B/privacyPolicy and B/terms-of-service.
            settings.getTermsAndPrivacyPolicyFlowSettings().setPrivacyPolicyUri(Uri.parse(urlWeb + "/privacyPolicy"));
            settings.getTermsAndPrivacyPolicyFlowSettings().setTermsOfServiceUri(Uri.parse(urlWeb + "/terms-of-service"));
            AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(settings, activity);
            appLovinSdk.setMediationProvider(AppLovinMediationProvider.MAX);

            AdSettings.setDataProcessingOptions(new String[]{"LDU"}, 0, 0); //Set Facebook Audience Network data processing options
            AppLovinPrivacySettings.setDoNotSell(true, activity); //Set AppLovin do-not-sell option

            // initializeSdk reports completion through the InitListener rather than by returning.
            appLovinSdk.initializeSdk(new InitListener(activity, 7)); //start SDK initialization
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public static void showBannerAd(LinearLayout bottomLayout, AppCompatActivity activity) {
        // A null layout does nothing at all, not even SDK initialization.
        if (bottomLayout != null) {
            try {
                initializeAds(activity);
                // The banner view is static and shared across activities. It is created once, on the
                // application context, so it holds no finished activity.
                if (bannerView == null) {
                    bannerView = new MaxAdView(activity.getString(R.string.banner_ad_unit_id), activity.getApplicationContext());
                    bannerView.setListener(new BannerAdListener());
                    bannerView.loadAd();
                }
                // A view can have only one parent, and addView throws IllegalStateException while
                // the banner is still attached to an earlier layout, so it is detached first.
                if (bannerView != null && bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
                bottomLayout.addView(bannerView);
                // The activity's layout must contain this button; if findViewById returns null,
                // the NullPointerException is caught below and recorded.
                Button dismissNativeAdButton = activity.findViewById(R.id.dismiss_native_ad_button);
                dismissNativeAdButton.setOnClickListener(new ActionClickListener(activity, 4));
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

    }

    /**
     * Errors with codes NO_NETWORK, NETWORK_TIMEOUT or NETWORK_ERROR are dropped. Every other
     * error is recorded as a new Exception carrying the error's text.
     */
    public static void logAdError(MaxError error) {
        if (error.getCode() != MaxErrorCode.NO_NETWORK && error.getCode() != MaxErrorCode.NETWORK_TIMEOUT && error.getCode() != MaxErrorCode.NETWORK_ERROR) {
            FirebaseCrashlytics.getInstance().recordException(new Exception(error.toString()));
        }
    }

}
