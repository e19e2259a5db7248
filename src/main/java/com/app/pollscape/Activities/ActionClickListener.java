/*
 * Routes a view click to one of five actions chosen by the action code given at construction,
 * casting the stored target to the type that action needs. Code 0 starts CreatePollActivity for a
 * result, code 1 calls endPollNow on the target's pollStatusActivity, codes 2 and 3 pass target
 * and view to library helpers, and any other code opens a market details page.
 */
package com.app.pollscape.Activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The cast happens only when the view is clicked, so a target of the wrong type for its
        // code throws ClassCastException then, not in the constructor.
        switch (action) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                mainActivity.startActivityForResult(new Intent(mainActivity, (Class<?>) CreatePollActivity.class), 2);
                return;
            case 1:
                ((PollStatusToggleListener) target).pollStatusActivity.endPollNow(view);
                return;
            case 2:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.c((com.applovin.impl.mediation.debugger.ui.testmode.a_2) target, view);
                return;
            case 3:
                MaxNativeAdView.b((MaxNativeAd) target, view);
                return;
            default:
                ((AppCompatActivity) target).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.app.budgetsco")));
                return;
        }
    }
}
