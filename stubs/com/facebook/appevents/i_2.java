// Stand-in for the Facebook SDK's app-events flush behaviour.
package com.facebook.appevents;

public enum i_2 {
    AUTO,
    EXPLICIT_ONLY
}
