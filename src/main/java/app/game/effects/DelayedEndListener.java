/*
 * Drives the title's hold time: when the animation starts, the title appears, and two seconds
 * after the animation ends a DelayedStopRunnable calls animateTitleOut on the host.
 */
package app.game.effects;

import android.animation.Animator;
import android.view.View;

public class DelayedEndListener implements Animator.AnimatorListener {
    public final MainView host;

    public DelayedEndListener(MainView mainView) {
        host = mainView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The title shows and loses its shadow as the animation begins; TitleOutEndListener
        // restores the shadow.
        host.titleView.setVisibility(View.VISIBLE);
        MainView.getScorePaint(host).setShadowLayer(0, 0, 0, 0);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Posting through the host view runs the exit on the UI thread after 2000 ms. Because
        // Android calls onAnimationEnd after a cancel too, a cancelled animation still schedules
        // the exit.
        host.postDelayed(new DelayedStopRunnable(this), 2000);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
