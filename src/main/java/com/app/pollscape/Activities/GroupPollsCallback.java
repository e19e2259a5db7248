/*
 * Holds three untyped slots (target, first, second) whose meaning depends on which interface
 * method runs, plus kind, which only a(Object) reads. onComplete treats the slots as a
 * GroupPollsActivity, a group id and a user id. a(Activity) and a(Object) cast them to SDK types
 * and pass them to static helpers. Each caller must fill the slots with the types that the
 * triggered method expects, or the cast fails with ClassCastException.
 */
package com.app.pollscape.Activities;

import android.app.Activity;
import android.widget.Toast;

import com.app.pollscape.R;
import com.applovin.impl.b0_2;
import com.applovin.impl.fi;
import com.applovin.impl.gc;
import com.applovin.impl.kb;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.po;
import com.applovin.impl.r0_2;
import com.applovin.impl.s0_2;
import com.applovin.impl.to;
import com.applovin.mediation.MaxDebuggerWaterfallSegmentsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

// Callback shared by several call sites; kind selects the branch taken in a(Object).
public final class GroupPollsCallback
implements OnCompleteListener<Void>,
com.applovin.impl.r_2.b,
fi.a_2,
gc.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object target;

    /**
     * Argument order differs from field order: target comes first and kind last.
     */
    public GroupPollsCallback(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public void a(Activity activity) {
        com.applovin.impl.sdk.j sdk = (com.applovin.impl.sdk.j)this.second;
        MaxDebuggerWaterfallSegmentsActivity maxDebuggerWaterfallSegmentsActivity = (MaxDebuggerWaterfallSegmentsActivity)activity;
        b0_2.b((com.applovin.impl.z_2)this.target, (kb)this.first, sdk, maxDebuggerWaterfallSegmentsActivity);
    }

    @Override
    public void onComplete(Task task) {
        String actualGroupId = (String)this.first;
        String userId = (String)this.second;
        GroupPollsActivity activity = (GroupPollsActivity) this.target;
        // On success, four topic names are built from the group id, and the last two also from the
        // user id, each passed to FirebaseMessaging's l. For example, group g1 and user u1 give
        // group_polls_g1 and admin_status_g1_u1. A toast then shows and the activity finishes.
        if (task.isSuccessful()) {
            FirebaseMessaging.getInstance().l("group_polls_" + actualGroupId);
            FirebaseMessaging.getInstance().l("incoming_group_request_" + actualGroupId);
            FirebaseMessaging.getInstance().l("admin_status_" + actualGroupId + "_" + userId);
            FirebaseMessaging.getInstance().l("removed_from_group_" + actualGroupId + "_" + userId);
            Toast.makeText(activity, activity.getString(R.string.txt_group_removed_toast), Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            // On failure only the removed_from_group_<group>_<user> topic goes to i, and the
            // activity stays open.
            FirebaseMessaging.getInstance().i("removed_from_group_" + actualGroupId + "_" + userId);
        }
    }

    @Override
    public void a(Object result) {
        // kind 3 takes the MediationServiceImpl path and expects a String result; every other
        // value casts the result to s0_2.
        switch (this.kind) {
            case 3: {
                fi fiObject = (fi)this.second;
                String resultText = (String)result;
                MediationServiceImpl.b((MediationServiceImpl)this.target, (com.applovin.impl.mediation.g_2)this.first, fiObject, resultText);
                return;
            }
            default: {
                s0_2 s0Value = (s0_2)result;
                r0_2.M((s0_2.a_2)this.target, (po)this.first, (to)this.second, s0Value);
                return;
            }
        }
    }
}
