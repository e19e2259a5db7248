// Stand-in for the tap-target prompt's focal circle over the target, which pulses once after the reveal.
package pulse;

import android.graphics.Paint;

public class TargetPulse {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int alpha;
    public long animationDuration;
    public boolean enabled;
    public float radius;
}
