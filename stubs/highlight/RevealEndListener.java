// Stand-in for the tap-target prompt's reveal end listener: marks the prompt revealed and pulses its target once.
package highlight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RevealEndListener extends AnimatorListenerAdapter {
    private final Highlight highlight;

    public RevealEndListener(Highlight highlight) {
        this.highlight = highlight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A prompt finished during its reveal stays finished.
        if (highlight.state != Highlight.STATE_REVEALING) {
            return;
        }
        highlight.setProgress(1f, 1f);
        highlight.setState(Highlight.STATE_REVEALED);
        highlight.pulse();
    }
}
