/*
 * Binds the shared bottom-bar listener to MainActivity, passing zero for the int the parent
 * ignores.
 */
package listeners;

import com.app.pollscape.Activities.MainActivity;

import navigation.NavItemSelectedListener;

/**
 * MainActivity's name for the bottom-bar listener.
 */
public final class NavigationSelectionListener extends NavItemSelectedListener {

    public NavigationSelectionListener(MainActivity activity) {
        super(activity, 0);
    }
}
