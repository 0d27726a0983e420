/*
 * Calls onTick on every listener registered in the host's flag state, in list order, on whichever
 * thread runs this Runnable.
 */
package app.game.effects;

import app.game.state.FlagState;

import java.util.ArrayList;

public class NotifySoundListenersRunnable implements Runnable {
    public final MainView host;

    public NotifySoundListenersRunnable(MainView mainView) {
        host = mainView;
    }

    @Override
    public void run() {
        // The casts require listeners to be an ArrayList of FlagStateListener objects, and the
        // list must not change while the loop runs.
        for(FlagState.FlagStateListener l : (ArrayList<FlagState.FlagStateListener>) (ArrayList) host.flagState.listeners) {
            l.onTick();
        }
    }
}
