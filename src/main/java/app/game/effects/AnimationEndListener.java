/*
 * Chains animations: when the animator it is attached to ends, it starts the host's subtitle
 * animation. Android also calls onAnimationEnd after a cancel, so a cancelled animation still
 * triggers the subtitle.
 */
package app.game.effects;

import android.animation.Animator;

public class AnimationEndListener implements Animator.AnimatorListener {
    public final MainView host;

    public AnimationEndListener(MainView mainView) {
        host = mainView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        host.animateSubtitleIn();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
