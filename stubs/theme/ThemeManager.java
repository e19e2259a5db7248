// Stand-in for AppCompatDelegate.setDefaultNightMode under an invented name.
package theme;

import androidx.appcompat.app.AppCompatDelegate;

public final class ThemeManager {
    public static void setNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
