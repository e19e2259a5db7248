package com.app.pollscape;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.app.pollscape.Activities.GroupsActivity;
import com.app.pollscape.Activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.app.pollscape.TestSupport.read;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @After
    public void tearDown() {
        TestSupport.reset();
    }


    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static AlertDialog shownDialog() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        TestSupport.idle();
    }

    @Test
    public void renameDialogFromGroupCardShowsArgumentsAndItsAnswerRenamesTheGroup() {
        TestSupport.signIn("u1", "Ann");
        Map<String, Object> data = new HashMap<>();
        data.put("groups/g1/name", "Team");
        data.put("groups/g1/membersCount", 2L);
        data.put("groupSubscriptions/u1/g1", true);
        data.put("groupMembers/g1/u1", true);
        z4.i_2.a().b().updateChildren(data);
        TestSupport.idle();

        GroupsActivity activity = Robolectric.buildActivity(GroupsActivity.class).setup().get();
        TestSupport.idle();
        RecyclerView list = activity.findViewById(R.id.listview);
        list.getChildAt(0).findViewById(R.id.group_menu_button).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.card_edit_group));
        TestSupport.idle();

        AlertDialog dialog = shownDialog();
        assertEquals(activity.getString(2131951891), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(2131952101), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(activity.getString(R.string.cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        EditText field = find(dialog.getWindow().getDecorView(), EditText.class);
        assertEquals("Team", field.getText().toString());

        field.setText("Crew");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Crew", read("groups/g1/name"));
    }

    @Test
    public void rateDialogCheckBoxTurnsThePromptOffOnlyWhenTicked() {
        TestSupport.signIn("u1", "Ann");
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_send_usage_statistics", true).putInt("rateDialogCount", 4).apply();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();

        AlertDialog dialog = shownDialog();
        assertEquals(activity.getString(R.string.rate_app_dialog_message), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.rate_app_dialog_add_on), shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(R.string.remind_me_later_string), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        CheckBox box = find(dialog.getWindow().getDecorView(), CheckBox.class);
        assertEquals(activity.getString(R.string.donot_show_again_string), box.getText().toString());

        // Unticked "remind me later" keeps counting (5 was stored when the dialog showed).
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(activity).getInt("rateDialogCount", -1));

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("rateDialogCount", 8).apply();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        dialog = shownDialog();
        find(dialog.getWindow().getDecorView(), CheckBox.class).setChecked(true);
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(activity).getInt("rateDialogCount", -1));
    }
}
