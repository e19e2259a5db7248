// Stand-in for AppLovin's mediation-debugger screen (a type only here).
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerWaterfallSegmentsActivity extends Activity {
}
