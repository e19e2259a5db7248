// Stand-in for Google Mobile Ads' reward listener (renamed).
package adlisteners;

import adrewards.EarnedReward;

public interface EarnedRewardListener {
    void onUserEarnedReward(EarnedReward reward);
}
