/*
 * Animates a floating text: each frame moves its offset from 0 toward half the host height and
 * fades its alpha from 255 to 0, both linearly in the animated fraction.
 */
package app.game.effects;

import android.animation.ValueAnimator;

public class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MainView host;
    public final MainView.FloatingText state;

    public FadeUpdateListener(MainView mainView, MainView.FloatingText scoreInState) {
        host = mainView;
        state = scoreInState;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Integer division halves the height first, so a height of 1001 at fraction 0.5 gives
        // 500*0.5=250.
        state.offset = (int) (host.getHeight() / 2 * valueAnimator.getAnimatedFraction());
        state.alpha = (int) (255 * (1.0f - valueAnimator.getAnimatedFraction()));
    }
}
