/*
 * On click, starts MainActivity, the game screen, with an explicit intent. The how-to-play screen
 * is not finished, so it remains below the game in the back stack.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvitia.skyfighter.HowToPlayActivity;
import com.talvitia.skyfighter.MainActivity;

/**
 * Opens the game screen from the how-to-play screen.
 */
public class StartPlayClickListener implements View.OnClickListener {
    public final HowToPlayActivity activity;

    public StartPlayClickListener(HowToPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
