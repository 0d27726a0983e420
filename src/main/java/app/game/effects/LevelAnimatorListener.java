package app.game.effects;

import android.animation.Animator;

import com.talvitia.skyfighter.ui.GameplayView;

public class LevelAnimatorListener implements Animator.AnimatorListener {
    public final GameplayView view;


    public LevelAnimatorListener(GameplayView gameplayView) {
        view = gameplayView;
    }

    /**
     * Sets fast fire and zeroes fireCounter together, so the == cadence test in the game loop can
     * be reached.
     */
    public void onAnimationEnd(Animator animator) {
        synchronized (MainView.stateLock) {
            view.fireHeld = false;
            view.fastFire = true;
            view.fireCounter = 0;
        }
        view.boosterPaint.setAlpha(0);
        view.boosterPaint2.setAlpha(0);
        // The round restarts 600 ms later. The booster paints stay hidden until
        // ResetAnimatorListener restores them.
        view.postDelayed(new DelayedRestart(this), 600L);
        view.boosterX = 0.0f;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Pauses and sets fireHeld, which stops the game loop from firing.
     */
    public void onAnimationStart(Animator animator) {
        synchronized (MainView.stateLock) {
            view.paused = true;
            view.boosterEaseY = 0.5f;
            view.fireHeld = true;
        }
    }
}
