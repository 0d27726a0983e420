/*
 * Per-frame handler that, like the launch handler, stores the animated value as the radius, places
 * the ship that far along shipSpeedY and eases the booster values, all under MainView.stateLock.
 * Up to 65% of the animation it keeps copying dragDirection into turnDirection; after that it
 * turns the ship instead.
 */
package app.game.effects;

import android.animation.ValueAnimator;

import com.talvitia.skyfighter.ui.GameplayView;

public class VelocityUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final GameplayView view;


    public VelocityUpdateListener(GameplayView gameplayView) {
        view = gameplayView;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        synchronized (MainView.stateLock) {
            GameplayView.setRadius(view, (float) valueAnimator.getAnimatedValue());
            view.shipOffsetX = (float) (GameplayView.getRadius(view) * Math.cos(Math.toRadians(view.shipSpeedY)));
            view.shipOffsetY = (float) (GameplayView.getRadius(view) * Math.sin(Math.toRadians(view.shipSpeedY)));

            view.boosterEaseY = Math.min(0.96f, view.boosterEaseY + 0.1f);
            view.boosterEaseX = Math.min(0.96f, view.boosterEaseX + 0.1f);

            // Between 65% and 90% of the animation the rotation ramps to 180, so 0.775 gives 90.
            // The sign is negative when turnDirection is 1.
            if (valueAnimator.getAnimatedFraction() > 0.65f) {
                float fraction = (valueAnimator.getAnimatedFraction() - 0.65f) / 0.25f;
                // Math.min holds the rotation at 180 from fraction 0.9 to the end.
                float targetRotation = 180.0f * Math.min(1.0f, fraction);
                view.rotation = view.turnDirection == 1 ? -targetRotation : targetRotation;
                return;
            }
            // Skipped once the turn begins, because the return above exits first. The turn's sign
            // is therefore fixed by the last frame at or below 0.65.
            view.turnDirection = view.dragDirection;
        }
    }
}
