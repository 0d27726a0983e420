package app.ui.listeners;

import android.view.View;

import b.b.a.a.a.b_2;

import com.talvitia.skyfighter.LauncherActivity;
import com.talvitia.skyfighter.R;

/**
 * Hides the screen's ad frame when no ad could be loaded.
 */
public class LauncherAdListener extends b_2 {
    public final LauncherActivity activity;

    public LauncherAdListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {
        activity.findViewById(R.id.ad_frame).setVisibility(View.GONE);
    }
}
