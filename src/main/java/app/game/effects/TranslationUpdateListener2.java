package app.game.effects;

import android.animation.ValueAnimator;

public class TranslationUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final MainView host;

    public TranslationUpdateListener2(MainView mainView) {
        host = mainView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be a Float, or this cast throws.
        host.titleView.setTranslationY((Float) valueAnimator.getAnimatedValue());
    }
}
