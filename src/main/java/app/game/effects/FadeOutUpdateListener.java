/*
 * On each frame, this moves the title by the animator's current value and fades the score, HUD
 * ring and HUD paints. Those fades reach zero a quarter of the way through the animation.
 */
package app.game.effects;

import android.animation.ValueAnimator;

public class FadeOutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MainView host;

    public FadeOutUpdateListener(MainView mainView) {
        host = mainView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast fails.
        host.titleView.setTranslationY((Float) valueAnimator.getAnimatedValue());
        // Alpha falls four times as fast as the animation runs: at fraction 0.1 it is 255*0.6=153,
        // and from 0.25 on it is clamped to 0. The ring fades from 136 instead of 255.
        MainView.getScorePaint(host).setAlpha((int) (255 * Math.max(0.0f, 1.0f - valueAnimator.getAnimatedFraction() * 4)));
        host.hudRingPaint.setAlpha((int) (136 * Math.max(0.0f, 1.0f - valueAnimator.getAnimatedFraction() * 4)));
        MainView.getHudPaint(host).setAlpha((int) (255 * Math.max(0.0f, 1.0f - valueAnimator.getAnimatedFraction() * 4)));
    }
}
