/*
 * Passes two game state events to the host MainView. A reset posts a ShowViewRunnable, which runs
 * later on the view's UI thread. An achievement goes straight to MainView.showAchievementTitle on
 * the calling thread.
 */
package app.game.effects;

import app.achievements.model.Achievement;
import app.game.state.GameState;

public class GameStateObserver extends GameState.GameStateListener {
    public final MainView host;

    public GameStateObserver(MainView mainView) {
        host = mainView;
    }

    @Override
    public void onReset() {
        // View.post runs the runnable on the host view's UI thread rather than the caller's.
        host.post(new ShowViewRunnable(this));
    }

    @Override
    public void onAchievement(Achievement achievement) {
        MainView.showAchievementTitle(host, achievement);
    }

}
