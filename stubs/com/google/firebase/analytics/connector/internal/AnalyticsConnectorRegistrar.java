// Stand-in for Firebase's analytics connector component: its factory hands out the analytics instance.
package com.google.firebase.analytics.connector.internal;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(j4.ComponentContainer container) {
        return FirebaseAnalytics.getInstance(y0.b.app);
    }
}
