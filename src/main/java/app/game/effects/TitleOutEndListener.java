/*
 * Listens to the title's exit animation. At its start it gives the score paint back its text
 * shadow. At its end it returns the title and subtitle views and the score, ring and HUD paints to
 * their resting values, then advances the level and sets game state 2.
 */
package app.game.effects;

import android.animation.Animator;
import android.view.View;

import com.talvitia.skyfighter.R;

public class TitleOutEndListener implements Animator.AnimatorListener {
    public final MainView mainView;

    public TitleOutEndListener(MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Restores the title shadow that DelayedEndListener sets to all zeros when the title
        // appears.
        MainView.getScorePaint(mainView).setShadowLayer(MainView.getTextShadowRadius(mainView), MainView.getTextShadowOffset(mainView), MainView.getTextShadowOffset(mainView), mainView.getResources().getColor(R.color.shadow_color));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Clears the offsets and hides both views so the next run starts from rest.
        mainView.titleView.setTranslationY(0);
        mainView.subtitleView.setTranslationY(0);

        mainView.subtitleView.setVisibility(View.INVISIBLE);
        mainView.titleView.setVisibility(View.INVISIBLE);

        // The subtitle is left fully opaque for its next showing, while it stays invisible.
        mainView.subtitleView.setAlpha(1.0f);

        // Brings back the full alphas that FadeOutUpdateListener drives to zero; 136 matches that
        // listener's ring maximum.
        MainView.getScorePaint(mainView).setAlpha(255);
        mainView.hudRingPaint.setAlpha(136);
        MainView.getHudPaint(mainView).setAlpha(255);

        // Level and state change only after the views and paints are reset.
        mainView.gameState.advanceLevel();
        mainView.gameState.setGameState(2);
    }

    /**
     * Animator.cancel calls onAnimationEnd after this method, so a cancelled exit still resets the
     * views and advances the level.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
