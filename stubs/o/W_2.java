// Stand-in for AndroidX TooltipCompat under its obfuscated name; tooltips.TooltipHelper does it.
package o;

import android.view.View;

import tooltips.TooltipHelper;

public final class W_2 {
    public static void a(View view, CharSequence text) {
        TooltipHelper.setTooltipText(view, text);
    }
}
