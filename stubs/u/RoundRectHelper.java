// Stand-in for AndroidX CardView's shadow padding rules (R8-renamed), in the argument order its caller uses.
package u;

public final class RoundRectHelper {
    // Part of the corner radius a straight edge must keep clear so content does not overlap the curve.
    private static final double CORNER_CLEARANCE = 1 - Math.cos(Math.toRadians(45));

    public static float calculateHorizontalPadding(float cornerRadius, float maxShadowSize, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (maxShadowSize + CORNER_CLEARANCE * cornerRadius) : maxShadowSize;
    }

    // The shadow falls further below the card than to its sides.
    public static float calculateVerticalPadding(float cornerRadius, float maxShadowSize, boolean addPaddingForCorners) {
        float shadow = maxShadowSize * 1.5f;
        return addPaddingForCorners ? (float) (shadow + CORNER_CLEARANCE * cornerRadius) : shadow;
    }
}
