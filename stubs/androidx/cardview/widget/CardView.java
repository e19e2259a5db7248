// Stand-in for AndroidX CardView: a FrameLayout with the card's padding settings; a is its shadow-padding delegate.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import u.CardViewDelegate;

/**
 * Fixed padding flags here ignore the cardUseCompatPadding and cardPreventCornerOverlap
 * attributes.
 */
public class CardView extends FrameLayout {
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getUseCompatPadding() {
        return false;
    }

    public boolean getPreventCornerOverlap() {
        return true;
    }

    public static final class a implements CardViewDelegate {
        public Drawable a;
        public CardView cardView;

        public void setShadowPadding(int left, int top, int right, int bottom) {
            cardView.setPadding(left, top, right, bottom);
        }
    }
}
