// Stand-in for an AppLovin SDK internal: a bid-token hand-off; no tokens exist, so it does nothing.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinBidTokenCollectionListener;

public class k_2 {
    public static void a(k_2 collector, AppLovinBidTokenCollectionListener listener) {
    }
}
