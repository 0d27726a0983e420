/*
 * Calls the host's animateScoreOut when run, so that call can be posted to run later.
 */
package app.game.effects;

public class ViewUpdateRunnable implements Runnable {
    public final MainView host;

    public ViewUpdateRunnable(MainView mainView) {
        host = mainView;
    }

    @Override
    public void run() {
        host.animateScoreOut();
    }
}
