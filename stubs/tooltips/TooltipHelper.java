// Stand-in for AndroidX TooltipCompat under an invented name: the platform View shows the tooltip.
package tooltips;

import android.view.View;

public final class TooltipHelper {
    public static void setTooltipText(View view, CharSequence text) {
        view.setTooltipText(text);
    }
}
