/*
 * Wraps a ValueAnimator in a Runnable so the animator can be posted and then started later on the
 * thread that runs it.
 */
package app.game.effects;

import android.animation.ValueAnimator;

public class AnimatorStarter implements Runnable {
    public final ValueAnimator animator;

    public AnimatorStarter(MainView host, ValueAnimator fadeOutAnim) {
        animator = fadeOutAnim;
    }

    @Override
    public void run() {
        animator.start();
    }
}
