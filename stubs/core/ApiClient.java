// Stand-in for an app helper class that folds two library pieces: Firebase Realtime Database references by path, and
// (as an instance) the window-insets listener that pads a view clear of the system bars.
package core;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import db.DbReference;
import z4.i_2;

public final class ApiClient implements View.OnApplyWindowInsetsListener {
    /** kind tells the folded lambdas apart; only the insets one (10) is made. */
    public ApiClient(int kind) {
    }

    public static DbReference reference(String path) {
        return i_2.a().b().child(path);
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
