// Stand-in for AndroidX CardView's rounded-rectangle background drawable (R8-renamed).
package u;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class CardBackground extends Drawable {
    public float radius;
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;
    public float maxShadowSize;
    final RectF boundsF = new RectF();

    // Null means the drawable's own bounds.
    public void updateBounds(Rect bounds) {
        boundsF.set(bounds != null ? bounds : getBounds());
    }
}
