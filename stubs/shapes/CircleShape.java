// Stand-in for the tap-target prompt's circular background: drawn around the target and the text.
package shapes;

import android.graphics.Paint;
import android.graphics.PointF;

public class CircleShape {
    public Paint paint;
    // center is where the circle ends up, origin (the target's centre) where the reveal starts.
    public PointF center;
    public PointF origin;
    public int alpha;
    public float radius;
}
