// Stand-in for AndroidX TooltipCompat under another invented name; tooltips.TooltipHelper does it.
package compat;

import android.view.View;

public final class TooltipHelper {
    public static void setTooltipText(View view, CharSequence text) {
        tooltips.TooltipHelper.setTooltipText(view, text);
    }
}
