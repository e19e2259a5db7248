// Stand-in for Google Mobile Ads' reward item (a type only here).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
