// Stand-in for a Google Mobile Ads internal (R8-named): the reward item (a type only here).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public class zzbwz implements RewardItem {
}
