// Stand-in for the tap-target prompt: an overlay on the window with a circle around the target view, the title and
// description beside it, and the target drawn on top; a tap ends it and each state change goes to options.callback.
package highlight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import pulse.TargetPulse;
import shapes.CircleShape;
import textlayout.TextBounds;

public class Highlight {
    public static final int STATE_REVEALING = 1;
    public static final int STATE_REVEALED = 2;
    public static final int STATE_FOCAL_PRESSED = 3;
    public static final int STATE_FINISHED = 4;
    public static final int STATE_DISMISSED = 6;
    public static final int STATE_NON_FOCAL_PRESSED = 8;
    // The prompt view's id in the app's resources, so that a later prompt finds one already shown.
    static final int OVERLAY_ID = 2131362290;

    public interface StateListener {
        void onStateChanged(Highlight highlight, int state);
    }

    public static class Options {
        public int textColor;
        public int descriptionTextColor;
        public int outerCircleColor;
        public int targetCircleColor;
        public boolean dismissible;
        // autoDismiss: a tap off the target ends the prompt.
        public boolean drawShadow;
        // autoFinish: a tap on the target ends the prompt.
        public boolean cancelable;
        // Theme index 4: taps outside the circle are kept from the views below.
        public boolean tintTarget;
        // Theme index 3: taps on the target are kept from the target.
        public boolean transparentTarget;
        public PorterDuff.Mode tintMode;
        public boolean dimBackground;
        public int titleGravity;
        public int descriptionGravity;
        public CircleShape background;
        public TargetPulse targetHighlight;
        public TextBounds textBounds;
        public ActivityHost host;
        public float targetRadius;
        public float titleTextSize;
        public float descriptionTextSize;
        public float maxTextWidth;
        public float textPadding;
        public float textSpacing;
        public float edgePadding;
        public CharSequence title;
        public CharSequence description;
        public CharSequence buttonText;
        public int titleTypefaceStyle;
        public int descriptionTypefaceStyle;
        public Typeface titleTypeface;
        public Typeface descriptionTypeface;
        public View targetView;
        public boolean hasTarget;
        public View rootView;
        public StateListener callback;
        public Interpolator interpolator;
    }

    /**
     * This view handles no keys, unlike the tap-target prompt library's view, which can end the
     * prompt when the back button is pressed.
     */
    public class OverlayView extends FrameLayout {
        public final Options options;
        final LinearLayout textBlock;
        final TextView titleView;
        final TextView descriptionView;
        float revealProgress;
        float alphaProgress;
        float pulseScale = 1f;
        float targetLeft;
        float targetTop;

        OverlayView(Context context, Options options) {
            super(context);
            this.options = options;
            setId(OVERLAY_ID);
            textBlock = new LinearLayout(context);
            textBlock.setOrientation(LinearLayout.VERTICAL);
            titleView = new TextView(context);
            descriptionView = new TextView(context);
            textBlock.addView(titleView);
            textBlock.addView(descriptionView);
            addView(textBlock, new LayoutParams((int) options.maxTextWidth, LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            CircleShape shape = options.background;
            // The circle grows out of the target towards its final centre.
            shape.paint.setAlpha((int) (shape.alpha * alphaProgress));
            canvas.drawCircle(shape.origin.x + (shape.center.x - shape.origin.x) * revealProgress,
                    shape.origin.y + (shape.center.y - shape.origin.y) * revealProgress,
                    shape.radius * revealProgress, shape.paint);
            TargetPulse focal = options.targetHighlight;
            if (focal.enabled) {
                focal.paint.setAlpha((int) (focal.alpha * alphaProgress));
                canvas.drawCircle(shape.origin.x, shape.origin.y, focal.radius * pulseScale * revealProgress, focal.paint);
            }
            canvas.save();
            canvas.translate(targetLeft, targetTop);
            options.targetView.draw(canvas);
            canvas.restore();
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
                return true;
            }
            CircleShape shape = options.background;
            boolean onTarget = Math.hypot(event.getX() - shape.origin.x, event.getY() - shape.origin.y) <= options.targetRadius;
            press(onTarget);
            if (onTarget) {
                return options.transparentTarget;
            }
            return options.tintTarget || Math.hypot(event.getX() - shape.center.x, event.getY() - shape.center.y) <= shape.radius;
        }

        // An accessibility click acknowledges the prompt, like a tap on the target.
        @Override
        public boolean performClick() {
            super.performClick();
            press(true);
            return true;
        }
    }

    public int state;
    public final OverlayView overlay;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::updateLayout;
    public ValueAnimator animator;

    public Highlight(Options options) {
        overlay = new OverlayView(options.targetView.getContext(), options);
    }

    public boolean isShowing() {
        return overlay.getParent() != null;
    }

    public void setState(int state) {
        this.state = state;
        if (overlay.options.callback != null) {
            overlay.options.callback.onStateChanged(this, state);
        }
    }

    // Removes this prompt, and any other one in the window, and ends in the given state.
    public void finish(int state) {
        // Takes the overlay off at once and goes straight to the given end state, unlike the
        // tap-target prompt library, which first animates the prompt out through a finishing or
        // dismissing state.
        ViewGroup root = overlay.options.host.getRootGroup();
        root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        View old;
        while ((old = root.findViewById(OVERLAY_ID)) != null) {
            ((ViewGroup) old.getParent()).removeView(old);
        }
        setState(state);
        if (animator != null) {
            animator.cancel();
        }
    }

    // Fills the text views from the options.
    public void prepare() {
        Options o = overlay.options;
        setText(overlay.titleView, o.title, o.titleTextSize, o.textColor, o.titleTypeface, o.titleTypefaceStyle, o.titleGravity);
        setText(overlay.descriptionView, o.description, o.descriptionTextSize, o.descriptionTextColor,
                o.descriptionTypeface, o.descriptionTypefaceStyle, o.descriptionGravity);
        overlay.setContentDescription(o.buttonText);
    }

    private static void setText(TextView view, CharSequence text, float size, int color, Typeface typeface, int style, int gravity) {
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        view.setTextColor(color);
        view.setTypeface(typeface, style);
        view.setGravity(gravity);
    }

    // Places the text above or below the target, whichever half has room, and the circle around both.
    public void updateLayout() {
        Options o = overlay.options;
        ViewGroup root = o.host.getRootGroup();
        int[] rootAt = new int[2];
        int[] targetAt = new int[2];
        root.getLocationInWindow(rootAt);
        o.targetView.getLocationInWindow(targetAt);
        overlay.targetLeft = targetAt[0] - rootAt[0];
        overlay.targetTop = targetAt[1] - rootAt[1];
        float cx = overlay.targetLeft + o.targetView.getWidth() / 2f;
        float cy = overlay.targetTop + o.targetView.getHeight() / 2f;
        o.background.origin.set(cx, cy);

        float width = Math.min(o.maxTextWidth, root.getWidth() - 2 * o.edgePadding);
        if (width <= 0) {
            width = o.maxTextWidth;
        }
        ViewGroup.LayoutParams params = overlay.textBlock.getLayoutParams();
        if (params.width != (int) width) {
            params.width = (int) width;
            overlay.textBlock.requestLayout();
        }
        float left = Math.max(o.edgePadding, Math.min(cx - width / 2, root.getWidth() - width - o.edgePadding));
        float height = overlay.textBlock.getHeight();
        float top = cy < root.getHeight() / 2f
                ? cy + o.targetRadius + o.textSpacing
                : cy - o.targetRadius - o.textSpacing - height;
        overlay.textBlock.setTranslationX(left);
        overlay.textBlock.setTranslationY(top);
        o.textBounds.rect.set(left, top, left + width, top + height);

        CircleShape shape = o.background;
        shape.center.set((cx + o.textBounds.rect.centerX()) / 2, (cy + o.textBounds.rect.centerY()) / 2);
        float reach = (float) Math.hypot(cx - shape.center.x, cy - shape.center.y) + o.targetRadius;
        for (float x : new float[] {left, left + width}) {
            for (float y : new float[] {top, top + height}) {
                reach = Math.max(reach, (float) Math.hypot(x - shape.center.x, y - shape.center.y));
            }
        }
        shape.radius = reach + o.textPadding;
        overlay.invalidate();
    }

    public void setProgress(float revealProgress, float alphaProgress) {
        overlay.revealProgress = revealProgress;
        overlay.alphaProgress = alphaProgress;
        overlay.textBlock.setAlpha(alphaProgress);
        overlay.invalidate();
    }

    void pulse() {
        TargetPulse focal = overlay.options.targetHighlight;
        if (focal.enabled) {
            // Pulses only once, after the reveal, unlike the library's idle animation, which
            // repeats for as long as the prompt is shown.
            ValueAnimator pulse = ValueAnimator.ofFloat(1f, 1.1f, 1f);
            pulse.setDuration(focal.animationDuration);
            pulse.addUpdateListener(a -> {
                overlay.pulseScale = (float) a.getAnimatedValue();
                overlay.invalidate();
            });
            pulse.start();
        }
    }

    void press(boolean onTarget) {
        Options o = overlay.options;
        setState(onTarget ? STATE_FOCAL_PRESSED : STATE_NON_FOCAL_PRESSED);
        if (onTarget ? o.cancelable : o.drawShadow) {
            int end = onTarget ? STATE_FINISHED : STATE_DISMISSED;
            // Removed after the touch has been handed on, not while the window dispatches it.
            overlay.post(() -> finish(end));
        }
    }
}
