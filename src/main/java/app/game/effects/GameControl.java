/*
 * Contract for a component that takes a GameplayView event listener and starts and stops its game
 * loop.
 */
package app.game.effects;

import com.talvitia.skyfighter.ui.GameplayView;

public interface GameControl {
    void setGameEventListener(GameplayView.GameEventListener listener);

    void startGameLoop();

    void stopGameLoop();
}
