// Stand-in for AndroidX TooltipCompat under another invented name; androidx.appcompat.widget.TooltipCompat does it.
package compat;

import android.view.View;

public final class TooltipHelper {
    public static void setTooltipText(View view, CharSequence text) {
        androidx.appcompat.widget.TooltipCompat.setTooltipText(view, text);
    }
}
