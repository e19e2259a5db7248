// Stand-in for AndroidX TooltipCompat under an invented name; androidx.appcompat.widget.TooltipCompat does it.
package tooltips;

import android.view.View;

import androidx.appcompat.widget.TooltipCompat;

public final class TooltipHelper {
    public static void setTooltipText(View view, CharSequence text) {
        TooltipCompat.setTooltipText(view, text);
    }
}
