// Stand-in for Google Mobile Ads' SDK version info; b is the version name.
package com.google.android.gms.ads.internal.util.client;

public class VersionInfoParcel {
    public String b;
}
