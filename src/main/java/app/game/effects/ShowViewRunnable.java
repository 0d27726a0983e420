package app.game.effects;

import android.view.View;
import android.widget.ImageView;

public class ShowViewRunnable implements Runnable {
    public final ComboListenerAdapter holder;

    public ShowViewRunnable(ComboListenerAdapter comboListenerAdapter) {
        holder = comboListenerAdapter;
    }

    public void run() {
        // The icon may be absent. A null field is skipped rather than touched.
        ImageView volumeIcon = holder.host.volumeIcon;
        if (volumeIcon != null) {
            volumeIcon.setVisibility(View.VISIBLE);
        }
    }
}
