/*
 * Moves the MainView subtitle vertically on each animation frame, using the animated value as its
 * translation Y; the animator must yield Float values.
 */
package app.game.effects;

import android.animation.ValueAnimator;

public class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MainView view;

    public TranslationUpdateListener(MainView canvasRenderView) {
        view = canvasRenderView;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.subtitleView.setTranslationY((Float) valueAnimator.getAnimatedValue());
    }
}
