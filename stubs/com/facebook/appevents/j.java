// Stand-in for the Facebook SDK's internal app-events logger: no events are sent.
package com.facebook.appevents;

import android.content.Context;

public class j {
    public j(Context context, String applicationId) {
    }

    public void g(String eventName, String value) {
    }

    public static class a_2 {
        // The SDK's default behaviour.
        public static i_2 c() {
            return i_2.AUTO;
        }
    }
}
