/*
 * Listener for a reset animation. At its start it makes the boosters fully visible; at its end,
 * under MainView.stateLock, it returns firing, pause and booster values to normal play. It
 * reverses LevelAnimatorListener, which zeroes the booster alpha, pauses and turns fast fire on.
 */
package app.game.effects;

import android.animation.Animator;

import com.talvitia.skyfighter.ui.GameplayView;

public class ResetAnimatorListener implements Animator.AnimatorListener {
    public final GameplayView view;

    public ResetAnimatorListener(GameplayView gameplayView) {
        view = gameplayView;
    }

    /**
     * Clears fast fire and zeroes fireCounter together, keeping the == cadence test reachable. It
     * also unpauses and restores the booster values.
     */
    public void onAnimationEnd(Animator animator) {
        synchronized (MainView.stateLock) {
            view.fireHeld = false;
            view.paused = false;
            view.fastFire = false;
            view.boosterX = 10.0f;
            view.boosterEaseY = 0.45f;
            view.boosterEaseX = 0.45f;
            view.fireCounter = 0;
        }
    }

    /**
     * This is the same 0.5 start that LevelAnimatorListener uses. The launch and velocity handlers
     * raise the value from there by 0.1 per frame.
     */
    public void onAnimationStart(Animator animator) {
        synchronized (MainView.stateLock) {
            view.boosterPaint.setAlpha(255);
            view.boosterPaint2.setAlpha(255);
            view.boosterEaseY = 0.5f;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
