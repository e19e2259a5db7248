// Stand-in for the tap-target prompt's styleable: the stand-in declares no theme attributes, so each of the 28 indices reads its default.
package highlight;

public final class HighlightStyleable {
    public static final int[] ATTRS = new int[28];
}
