// Stand-in for the Facebook SDK's app-events key (access token and app id; a type only here).
package com.facebook.appevents;

public class a_2 {
}
