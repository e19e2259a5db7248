package navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.app.pollscape.Activities.GroupsActivity;
import com.app.pollscape.Activities.MainActivity;
import com.app.pollscape.R;
import com.google.android.material.navigation.NavigationBarView;

/**
 * The bottom bar of the polls and groups screens: the groups item opens GroupsActivity, the polls
 * item MainActivity. The item of the screen already showing does nothing, so re-selecting it in
 * onResume starts nothing.
 */
public class NavItemSelectedListener implements NavigationBarView.OnItemSelectedListener {

    public final Activity activity;

    // The int only told merged lambdas apart; the item and the host decide here.
    public NavItemSelectedListener(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Class<?> screen = item.getItemId() == R.id.navigation_groups ? GroupsActivity.class : MainActivity.class;
        if (!screen.isInstance(activity)) {
            // Brings back the screen below instead of stacking another copy of it.
            activity.startActivity(new Intent(activity, screen)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        return true;
    }
}
