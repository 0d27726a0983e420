/*
 * When the ad request fails, sets the launcher's ad frame to View.GONE so it drops out of the
 * layout. Other ad events keep the base class's behaviour.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.talvitia.skyfighter.LauncherActivity;
import com.talvitia.skyfighter.R;

/**
 * Hides the screen's ad frame when no ad could be loaded.
 */
public class LauncherAdListener extends AdListener {
    public final LauncherActivity activity;

    public LauncherAdListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.findViewById(R.id.ad_frame).setVisibility(View.GONE);
    }
}
