// Stand-in for an AppLovin SDK internal: the nested activity callback the app implements.
package com.applovin.impl;

import android.app.Activity;

public class r_2 {
    public interface b {
        void a(Activity activity);
    }
}
