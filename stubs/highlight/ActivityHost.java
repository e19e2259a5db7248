// Stand-in for the tap-target prompt's activity resource finder: the prompt is laid over the activity's whole window.
package highlight;

import android.app.Activity;
import android.view.ViewGroup;

public class ActivityHost {
    private final Activity activity;

    public ActivityHost(Activity activity) {
        this.activity = activity;
    }

    public ViewGroup getRootGroup() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }
}
