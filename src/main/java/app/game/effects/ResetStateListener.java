/*
 * Puts a floating text back to rest when its animation ends: offset 0, alpha 0, and finished set.
 */
package app.game.effects;

import android.animation.Animator;

public class ResetStateListener implements Animator.AnimatorListener {
    public final MainView.FloatingText state;

    public ResetStateListener(MainView mainView, MainView.FloatingText scoreInState) {
        state = scoreInState;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * Android also calls onAnimationEnd after a cancel, so a cancelled animation still leaves the
     * text finished rather than half faded.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        state.offset = 0;
        state.alpha = 0;
        state.finished = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
