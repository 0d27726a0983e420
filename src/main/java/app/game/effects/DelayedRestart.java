/*
 * Runnable posted with a delay; it calls resetRound on the view held by its LevelAnimatorListener.
 */
package app.game.effects;

public class DelayedRestart implements Runnable {
    public final LevelAnimatorListener outer;

    public DelayedRestart(LevelAnimatorListener levelAnimatorListener) {
        outer = levelAnimatorListener;
    }

    public void run() {
        outer.view.resetRound();
    }
}
