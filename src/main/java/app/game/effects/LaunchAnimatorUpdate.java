/*
 * Per-frame handler for the launch animation, run under MainView.stateLock. It stores the animated
 * value as the view's radius and places the ship that far along the angle shipSpeedY. It also
 * raises both booster values, holds fire after the first eighth and adds a half turn in the last
 * quarter.
 */
package app.game.effects;

import android.animation.ValueAnimator;

import com.talvitia.skyfighter.ui.GameplayView;

public class LaunchAnimatorUpdate implements ValueAnimator.AnimatorUpdateListener {
    public final GameplayView view;

    public LaunchAnimatorUpdate(GameplayView gameplayView) {
        view = gameplayView;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        synchronized (MainView.stateLock) {
            GameplayView.setRadius(view, (float) valueAnimator.getAnimatedValue());
            view.shipOffsetX = (float) (GameplayView.getRadius(view) * Math.cos(Math.toRadians(view.shipSpeedY)));
            view.shipOffsetY = (float) (GameplayView.getRadius(view) * Math.sin(Math.toRadians(view.shipSpeedY)));

            // Each frame adds 0.1 up to a cap of 0.96. From 0.5 the cap is reached on the fifth
            // frame.
            view.boosterEaseY = Math.min(0.96f, view.boosterEaseY + 0.1f);
            view.boosterEaseX = Math.min(0.96f, view.boosterEaseX + 0.1f);

            // sign of the final half turn
            int direction = view.turnDirection != 1 ? 1 : -1;

            if (valueAnimator.getAnimatedFraction() > 0.125f) {
                view.fireHeld = true;
            }
            if (valueAnimator.getAnimatedFraction() > 0.75f) {
                // From 0.75 to 1.0 the rotation runs from 180 to 360, or down to 0 when
                // turnDirection is 1. At fraction 0.875 it is 270 or 90.
                view.rotation = 180.0f + (((valueAnimator.getAnimatedFraction() - 0.75f) * (direction * 180.0f)) / 0.25f);
            }
        }

    }
}
