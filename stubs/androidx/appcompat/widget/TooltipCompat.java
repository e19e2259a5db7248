// Stand-in for AndroidX TooltipCompat: the platform View shows the tooltip.
package androidx.appcompat.widget;

import android.view.View;

public final class TooltipCompat {
    public static void setTooltipText(View view, CharSequence text) {
        view.setTooltipText(text);
    }
}
