// Stand-in for the tap-target prompt's typeface helper: a named family wins, else index 1-3 picks sans, serif or monospace.
package textlayout;

import android.graphics.Typeface;

public final class Typefaces {
    public static Typeface resolve(int typefaceIndex, int style, String family) {
        if (family != null) {
            return Typeface.create(family, style);
        }
        Typeface[] faces = {Typeface.DEFAULT, Typeface.SANS_SERIF, Typeface.SERIF, Typeface.MONOSPACE};
        return Typeface.create(faces[typefaceIndex >= 1 && typefaceIndex <= 3 ? typefaceIndex : 0], style);
    }
}
