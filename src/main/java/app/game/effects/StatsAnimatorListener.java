/*
 * When the animation starts, fills the MainView subtitle with end-of-game statistics and shows it.
 * When it ends, sets the game state to 6 under MainView.stateLock.
 */
package app.game.effects;

import android.animation.Animator;
import android.view.View;

import com.talvitia.skyfighter.R;

public class StatsAnimatorListener implements Animator.AnimatorListener {
    public final MainView view;

    @Override
    public void onAnimationStart(Animator animator) {
        String str = view.getResources().getString(R.string.stats_text);
        // The stats_text placeholders must match these five arguments in order: formatted score,
        // retry count, crash count, level bonus and hit count.
        String text = String.format(str,
                view.scoreFormat.format(view.gameState.score),
                view.gameState.retryCount, view.gameState.crashCount, view.gameState.levelBonus, view.gameState.hitCount);
        view.subtitleView.setText(text);
        view.subtitleView.setVisibility(View.VISIBLE);
    }


    public StatsAnimatorListener(MainView canvasRenderView) {
        view = canvasRenderView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        synchronized (MainView.stateLock) {
            // State 6 has no case in the game loop switch, so from here each tick only scrolls,
            // updates the HUD and redraws.
            view.gameState.setGameState(6);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
