// Stand-in for the tap-target prompt's text block: where its title and description sit.
package textlayout;

import android.graphics.RectF;

public class TextBounds {
    public RectF rect;
}
