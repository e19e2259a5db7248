// Stand-in for the Facebook SDK's app event (a type only here).
package com.facebook.appevents;

public class d_2 {
}
