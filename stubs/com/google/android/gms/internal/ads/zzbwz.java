// Stand-in for a Google Mobile Ads internal (R8-named): the reward item (a type only here).
package com.google.android.gms.internal.ads;

import adrewards.EarnedReward;

public class zzbwz implements EarnedReward {
}
