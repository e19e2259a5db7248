// Stand-in for AppLovin MAX's banner view: an empty banner-sized area, since no ad is loaded.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    public MaxAdView(String adUnitId, Context context) {
        super(context);
        // A standard banner is 50dp high.
        setMinimumHeight(Math.round(50 * context.getResources().getDisplayMetrics().density));
    }
}
