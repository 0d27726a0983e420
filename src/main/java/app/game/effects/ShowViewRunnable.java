/*
 * Runnable that makes the host's volume icon visible, reaching the host through a
 * GameStateObserver; it does nothing when the icon is null.
 */
package app.game.effects;

import android.view.View;
import android.widget.ImageView;

public class ShowViewRunnable implements Runnable {
    public final GameStateObserver holder;

    public ShowViewRunnable(GameStateObserver gameStateObserver) {
        holder = gameStateObserver;
    }

    public void run() {
        ImageView volumeIcon = holder.host.volumeIcon;
        if (volumeIcon != null) {
            volumeIcon.setVisibility(View.VISIBLE);
        }
    }
}
