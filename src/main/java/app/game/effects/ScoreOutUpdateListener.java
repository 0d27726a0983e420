/*
 * On every animation frame, sets the host's title view to the animator's current value as its
 * vertical translation, so the animator's float range is the title's offset in pixels.
 */
package app.game.effects;

import android.animation.ValueAnimator;

public class ScoreOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MainView host;

    public ScoreOutUpdateListener(MainView mainView) {
        host = mainView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be a Float, or this cast throws.
        host.titleView.setTranslationY((Float) valueAnimator.getAnimatedValue());
    }
}
