/*
 * Posted by DelayedEndListener after its delay, it starts the title's exit animation on the host
 * reached through that listener.
 */
package app.game.effects;

public class DelayedStopRunnable implements Runnable {
    public final DelayedEndListener listener;

    public DelayedStopRunnable(DelayedEndListener delayedEndListener) {
        listener = delayedEndListener;
    }

    @Override
    public void run() {
        listener.host.animateTitleOut();
    }
}
