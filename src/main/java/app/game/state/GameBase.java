package app.game.state;

import java.util.ArrayList;

/**
 * Base for state holders. Each instance keeps its own listener list.
 */
public abstract class GameBase {
    public static int startLevel = 1;

    public static int counter;
    /**
     * GameState casts every entry to GameStateListener, so only that type may be added.
     */
    public ArrayList<Listener> listeners = new ArrayList<>();

    public static abstract class Listener {
    }
}
