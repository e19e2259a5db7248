// Stand-in for AndroidX AppCompatDelegate: the app-wide night mode; a change recreates the open activities so they take it.
package androidx.appcompat.app;

import java.util.ArrayList;

public class AppCompatDelegate {
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;
    private static int nightMode = MODE_NIGHT_FOLLOW_SYSTEM;

    public static void setDefaultNightMode(int mode) {
        if (mode == nightMode) return;
        nightMode = mode;
        for (AppCompatActivity activity : new ArrayList<>(AppCompatActivity.LIVE)) activity.recreate();
    }

    public static int getDefaultNightMode() {
        return nightMode;
    }
}
