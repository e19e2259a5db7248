/*
 * Reaches the settings and about screens the way a user does, through a MainActivity menu item,
 * then checks preference summaries, stored choices, the theme switch and the intent each about
 * button starts. fromMenu signs u1 in, sets up MainActivity, selects the item and builds the
 * target screen from the intent that MainActivity queued, so every test also goes through the menu
 * handling. choose taps a preference row and then an entry in its dialog, idling after each step.
 * tearDown clears the shared database tree.
 */
package com.app.pollscape;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.pollscape.Activities.AboutUsActivity;
import com.app.pollscape.Activities.LicenceActivity;
import com.app.pollscape.Activities.MainActivity;
import com.app.pollscape.Activities.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    // Opens the screen a main-screen menu item starts.
    private static <T extends android.app.Activity> ActivityController<T> fromMenu(Class<T> cls, int itemId) {
        TestSupport.signIn("u1", "Ann");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onOptionsItemSelected(new RoboMenuItem(itemId));
        // The screen is built from the intent MainActivity queued, so any extras or action set
        // there reach it.
        return Robolectric.buildActivity(cls, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static PreferenceFragment settings(android.app.Activity activity) {
        // Only a PreferenceFragment placed in android.R.id.content is found here; anything else
        // fails the cast.
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private static String summary(PreferenceFragment f, String key) {
        // A null summary comes back as the text "null", so a comparison fails readably instead of
        // throwing.
        return String.valueOf(f.findPreference(key).getSummary());
    }

    @Test
    public void settingsShowEachPreferenceWithItsSummary() {
        SettingsActivity activity = fromMenu(SettingsActivity.class, R.id.action_settings).get();
        PreferenceFragment f = settings(activity);
        // These are the summaries before any choice is made: the theme follows battery saver or
        // the system and the chart is a line chart.
        assertEquals(activity.getString(R.string.set_by_battery_save_or_system), summary(f, "pref_theme"));
        assertEquals(activity.getString(R.string.line_chart), summary(f, "pref_chart_type"));
        assertNotNull(f.findPreference("pref_notification_sound").getSummary());
        assertNotNull(f.findPreference("pref_send_usage_statistics"));
        assertNotNull(f.findPreference(activity.getString(R.string.key_multiple_voting_settings)));
    }

    // Taps the preference in the list and picks an entry from its dialog, as the user does.
    private static void choose(PreferenceFragment f, String key, int entry) {
        ListView list = f.getView().findViewById(android.R.id.list);
        Preference pref = f.findPreference(key);
        // The row is matched by preference identity, so the click reaches the right row whatever
        // position the adapter gives it.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == pref) list.performItemClick(null, i, i);
        }
        // The dialog reacts once its window is attached.
        TestSupport.idle();
        // entry is the position in the dialog's list, so 1 picks the second choice.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(entry);
        TestSupport.idle();
    }

    @Test
    public void aChangeIsStoredItsSummaryFollowsAndTheThemeApplies() {
        ActivityController<SettingsActivity> c = fromMenu(SettingsActivity.class, R.id.action_settings);
        choose(settings(c.get()), "pref_chart_type", 1);
        // Choosing position 1 stores the value "1" under the key, and the summary then switches to
        // bar chart.
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(c.get()).getString("pref_chart_type", null));
        assertEquals(c.get().getString(R.string.bar_chart), summary(settings(c.get()), "pref_chart_type"));

        choose(settings(c.get()), "pref_theme", 1);
        assertEquals("1", ((ListPreference) settings(c.get()).findPreference("pref_theme")).getValue());
        // Theme value "1" puts the activity's configuration into night mode, and the summary then
        // reads dark.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                c.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertEquals(c.get().getString(R.string.dark), summary(settings(c.get()), "pref_theme"));
    }

    private static void collect(View view, List<Button> out) {
        // The tree is walked depth first, so buttons are collected in layout order, and that order
        // is the order the final list is compared in.
        if (view instanceof Button) out.add((Button) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void aboutShowsTheVersionAndEachButtonStartsItsIntent() {
        AboutUsActivity about = fromMenu(AboutUsActivity.class, R.id.about_us).get();
        assertEquals("7.0.2", ((TextView) about.findViewById(R.id.version)).getText().toString());
        List<Button> buttons = new ArrayList<>();
        collect(about.findViewById(android.R.id.content), buttons);
        List<String> started = new ArrayList<>();
        for (Button b : buttons) {
            b.performClick();
            Intent next = shadowOf(about).getNextStartedActivity();
            // A chooser wraps the real intent in EXTRA_INTENT, so it is unwrapped before its
            // target is read.
            if (Intent.ACTION_CHOOSER.equals(next.getAction())) next = next.getParcelableExtra(Intent.EXTRA_INTENT);
            // Each intent is labelled by its component's short class name for in-app screens, by
            // its data string for links, or else by the first address in EXTRA_EMAIL; an intent
            // with none of these throws.
            started.add(next.getComponent() != null ? next.getComponent().getShortClassName()
                    : next.getData() != null ? next.getDataString() : next.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        }
        // The order follows the buttons' layout order, with the licence screen's button last.
        assertEquals(Arrays.asList("https://twitter.com/developer_one", "https://twitter.com/developer_two",
                "https://twitter.com/developer_three", "feedback@app.example", "market://details?id=com.app.pollscape",
                "https://www.facebook.com/SampleVotingApp", "https://twitter.com/SampleVotingApp",
                "https://app.example/privacyPolicy", ".Activities.LicenceActivity"), started);
    }

    @Test
    public void licencePageShowsTheLicences() {
        AboutUsActivity about = fromMenu(AboutUsActivity.class, R.id.about_us).get();
        // Only a shown text view carrying the licences label is found and clicked.
        TestSupport.find(about.getWindow().getDecorView(), about.getString(R.string.licences)).performClick();
        LicenceActivity licence = Robolectric.buildActivity(LicenceActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        TextView text = licence.findViewById(R.id.licence_text);
        // isShown is true only when the view and all its parents are visible.
        assertTrue(text.isShown());
        assertEquals(licence.getString(R.string.licence_text), text.getText().toString());
    }
}
