// Stand-in for the tap-target prompt's reveal animation listener: passes the animated value on as the prompt's progress.
package highlight;

import android.animation.ValueAnimator;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final Highlight highlight;

    public ProgressUpdateListener(Highlight highlight) {
        this.highlight = highlight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        highlight.setProgress(progress, progress);
    }
}
