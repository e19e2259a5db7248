/*
 * Serves two unrelated listeners through the same two fields. As a task listener, groupId and
 * first hold a group id and a user id, and on success four topic names built from them go to
 * FirebaseMessaging's l. As a reward listener, first holds a GoogleMediationAdapter and groupId an
 * ad unit id, and both are forwarded with the reward item.
 */
package com.app.pollscape.Activities;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.gms.internal.ads.zzbwz;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

// Unsubscribes from a group's topics once the task succeeds; also forwards earned rewards to the mediation adapter.
public final class GroupTopicCleanupCallback
implements OnCompleteListener,
OnUserEarnedRewardListener {
    public final Object first;
    public final Object groupId;

    /**
     * adapter lands in first and the ad unit id in groupId; the Object constructor below takes the
     * group id first.
     */
    public GroupTopicCleanupCallback(GoogleMediationAdapter adapter, String adUnitId) {
        this.first = adapter;
        this.groupId = adUnitId;
    }

    public GroupTopicCleanupCallback(Object groupId, Object first) {
        this.groupId = groupId;
        this.first = first;
    }

    @Override
    public void onComplete(Task task) {
        // A failed task passes nothing on.
        if (task.isSuccessful()) {
            FirebaseMessaging.getInstance().l("group_polls_" + (String)this.groupId);
            FirebaseMessaging.getInstance().l("incoming_group_request_" + (String)this.groupId);
            FirebaseMessaging.getInstance().l("admin_status_" + (String)this.groupId + "_" + (String)this.first);
            FirebaseMessaging.getInstance().l("removed_from_group_" + (String)this.groupId + "_" + (String)this.first);
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        GoogleMediationAdapter.b((GoogleMediationAdapter)this.first, (String)this.groupId, (zzbwz)rewardItem);
    }
}
