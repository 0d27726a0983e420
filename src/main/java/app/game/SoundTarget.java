package app.game;

import app.game.state.FlagState;

/**
 * A sound that follows the volume switch.
 */
public class SoundTarget extends FlagState.FlagStateListener {
    /**
     * A SoundPool sample id.
     */
    public int soundId;
}
