/*
 * Fades in several MainView elements on each animation frame. The subtitle takes the animated
 * value as its alpha. The overlay and glow drawables scale the animated fraction to 0–255, and the
 * HUD ring paint scales it to 0–136.
 */
package app.game.effects;

import android.animation.ValueAnimator;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MainView view;

    public AlphaUpdateListener(MainView canvasRenderView) {
        view = canvasRenderView;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs an animator built with float values. At fraction 0.5 both drawables get
        // alpha 127 and the ring paint gets 68.
        float alpha = (float) valueAnimator.getAnimatedValue();
        view.subtitleView.setAlpha(alpha);
        MainView.getOverlayDrawable(view).setAlpha((int) (255.0f * valueAnimator.getAnimatedFraction()));
        view.hudRingPaint.setAlpha((int) (136.0f * valueAnimator.getAnimatedFraction()));
        MainView.getGlowDrawable(view).setAlpha((int) (255.0f * valueAnimator.getAnimatedFraction()));


    }
}
