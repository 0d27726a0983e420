/*
 * Closes a combo under the shared state lock. A combo above 1 enlarges the score display, raises
 * levelBonus if the combo is higher, and adds the combo cubed to the score. The combo is then
 * cleared and the level paint turns white.
 */
package app.game.effects;

import android.graphics.Color;

public class ScoreResetRunnable implements Runnable {
    public final MainView host;

    public ScoreResetRunnable(MainView mainView) {
        host = mainView;
    }

    @Override
    public void run() {
        // Holding stateLock keeps the combo, levelBonus and score updates together with respect to
        // other code that locks on the same object.
        synchronized (MainView.stateLock) {
            if (host.gameState.combo > 1) {
                host.setScoreScaleForEvent(3.0f);
            }
            if (host.gameState.combo > 1) {
                if (host.gameState.combo > host.gameState.levelBonus) {
                    host.gameState.levelBonus = host.gameState.combo;
                }
                // For example, a combo of 4 adds 4*4*4=64, while combos of 0 or 1 add nothing.
                host.gameState.addScore(host.gameState.combo * host.gameState.combo * host.gameState.combo);
            }
            host.gameState.combo = 0;
            MainView.getLevelPaint(host).setColor(Color.WHITE);
        }
    }
}
