/*
 * Handles an ad click in one of two ways, chosen by two flags: the view's zza().zzf and the
 * settings' zza. When either flag is set, a view hands the click URL to zzd, and without a view
 * each tracking URL is sent with the click URL filled in. isRedirectEnabled is true exactly when
 * neither flag applies, or when forceRedirect is set.
 */
package app.ads;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzbus;
import com.google.android.gms.internal.ads.zzbxu;

import java.util.Collections;
import java.util.List;

import tracking.TrackingRequest;

public final class ClickHandler {

    public final Context context;

    public boolean forceRedirect;

    public final zzbxu adView;

    public final zzbus settings;

    public ClickHandler(Context context, zzbxu adView) {
        this.context = context;
        this.adView = adView;
        this.settings = new zzbus(false, Collections.emptyList());
    }

    public final void handleClick(String mUrl) {
        zzbxu view = this.adView;
        boolean isClickUrlWhiteListed = settings.zza;
        boolean isMuteThisAdEnabled = view != null && view.zza().zzf;
        if (isMuteThisAdEnabled || isClickUrlWhiteListed) {
            // A null click URL becomes "" so neither zzd nor Uri.encode gets null.
            String url = mUrl != null ? mUrl : "";
            if (view != null) {
                view.zzd(url, null, 3);
            } else if (isClickUrlWhiteListed) {
                List<String> trackingUrls = settings.zzb;
                if (trackingUrls != null) {
                    // Fire each non-empty tracking URL with the navigation URL filled in.
                    for (String trackingUrl : trackingUrls) {
                        if (TextUtils.isEmpty(trackingUrl)) {
                            continue;
                        }
                        // Example: template "x?u={NAVIGATION_URL}" with click URL "a b&c" becomes
                        // "x?u=a%20b%26c".
                        String outcomeUrl = trackingUrl.replace("{NAVIGATION_URL}", Uri.encode(url));
                        new TrackingRequest(context, "", outcomeUrl, null).zzb();
                    }
                }
            }
        }
    }

    public final boolean isRedirectEnabled() {
        zzbxu view = this.adView;
        // && binds tighter than ||, so this is (no view flag and no settings flag) ||
        // forceRedirect; forceRedirect alone makes it true.
        return (view == null || !view.zza().zzf) && !this.settings.zza || this.forceRedirect;
    }
}
