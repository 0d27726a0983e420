/*
 * On click, builds an explicit intent for HowToPlayActivity, keeps it in the launcher's public
 * intent field and starts that screen. The launcher is not finished, so it stays beneath in the
 * back stack.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talvitia.skyfighter.HowToPlayActivity;
import com.talvitia.skyfighter.LauncherActivity;

/**
 * Opens the how-to-play screen from the launcher.
 */
public class PlayGameClickListener implements View.OnClickListener {
    public final LauncherActivity activity;

    public PlayGameClickListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.intent = new Intent(activity, HowToPlayActivity.class);
        activity.startActivity(activity.intent);
    }
}
