// Stand-in for AndroidX ResourcesCompat.getFont under an invented name.
package fonts;

import android.content.Context;
import android.graphics.Typeface;

public final class FontLoader {
    public static Typeface load(Context context, int id) {
        return context.getResources().getFont(id);
    }
}
