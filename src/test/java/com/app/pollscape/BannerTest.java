/*
 * Signs in a user and seeds one group with its subscription, membership and an ongoing poll, then
 * launches six banner screens in turn. For each screen, check finds the ad area by id and requires
 * a MaxAdView child, a shown area and a view whose text contains "Ad". It then drains the
 * activities the screen started by itself, so the intent recorded after clicking the dismiss
 * button is the store one. TestSupport.reset after each test clears the shared state.
 */
package com.app.pollscape;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.app.pollscape.Activities.GroupMembersActivity;
import com.app.pollscape.Activities.GroupPollsActivity;
import com.app.pollscape.Activities.GroupsActivity;
import com.app.pollscape.Activities.MainActivity;
import com.app.pollscape.Activities.MemberRequestsActivity;
import com.app.pollscape.Activities.RecordResponseActivity;
import com.app.pollscape.Model.Group;
import com.app.pollscape.Model.Poll;
import com.applovin.mediation.ads.MaxAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.app.pollscape.TestSupport.put;

/** The shared banner: every screen that takes it shows the loaded banner, and its button opens the store. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void everyBannerScreenShowsTheBannerAndItsButtonOpensTheStore() {
        TestSupport.signIn("u1", "Ann");
        put("groups/g1", new Group("Hikers", "u1"));
        put("groupSubscriptions/u1/g1", true);
        put("groupMembers/g1/u1", true);
        // The poll ends an hour from now, so it is still ongoing while the screens load.
        put("polls/p1", new Poll("u1", "Where to?", new ArrayList<>(Arrays.asList("Hill", "Lake")),
                "ongoing", System.currentTimeMillis() + 3_600_000L, "g1", false));

        // Each screen keeps its banner in a container with its own id, which is passed alongside
        // the screen.
        check(MainActivity.class, null, R.id.bannerContainer);
        check(GroupsActivity.class, null, R.id.ad_view_container);
        check(GroupPollsActivity.class, "groupId", R.id.root_layout_group_polls);
        check(GroupMembersActivity.class, "groupId", R.id.ad_view_container);
        check(MemberRequestsActivity.class, "groupId", R.id.adView);
        check(RecordResponseActivity.class, "pollId", R.id.adView);
    }

    private static void check(Class<? extends Activity> screen, String extra, int container) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // RecordResponseActivity gets pollId p1 and the group screens get groupId g1, matching the
        // seeded data.
        if (extra != null) intent.putExtra(extra, extra.equals("pollId") ? "p1" : "g1");
        Activity activity = TestSupport.launch(screen, intent);
        ViewGroup area = activity.findViewById(container);
        boolean banner = false;
        // The |= keeps banner true once any child is a MaxAdView, even though the loop visits
        // every child.
        for (int i = 0; i < area.getChildCount(); i++) banner |= area.getChildAt(i) instanceof MaxAdView;
        assertTrue(screen.getSimpleName() + " banner", banner && area.isShown());
        // TestSupport.find searches the ad area for a view showing "Ad", so the label must sit
        // inside the same container.
        assertTrue(screen.getSimpleName() + " placeholder", TestSupport.find(area, "Ad") != null);

        while (shadowOf(activity).getNextStartedActivity() != null) ; // what the screen opened by itself
        View button = activity.findViewById(R.id.dismiss_native_ad_button);
        assertTrue(screen.getSimpleName() + " button", button.isShown());
        button.performClick();
        // The click must record exactly one new start, or store is null and the next line throws.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link names a fixed package id, not this app's own.
        assertEquals("market://details?id=com.app.budgetsco", store.getDataString());
    }
}
