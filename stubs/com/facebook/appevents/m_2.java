// Stand-in for the Facebook SDK's app-events flush reason.
package com.facebook.appevents;

public enum m_2 {
    EVENT_THRESHOLD
}
