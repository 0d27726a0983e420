/*
 * Shared base for game components: a listener list for each instance, plus a static start level
 * and counter.
 */
package app.game.state;

import java.util.ArrayList;

public abstract class GameBase {
    /**
     * Keys for PaperCraftApplication.getComponent.
     */
    public static final int FLAG_STATE = 1;
    public static final int GAME_STATE = 2;

    public static int startLevel = 1;

    public static int counter;
    /**
     * GameState casts every element to GameStateListener when dispatching, so only that subtype
     * may be added there.
     */
    public ArrayList<Listener> listeners = new ArrayList<>();

    public static abstract class Listener {
    }
}
