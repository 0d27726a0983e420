/*
 * When the ad request fails, sets the how-to-play screen's ad frame to View.GONE so it takes no
 * space in the layout. Other ad events keep the base class's behaviour.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.talvitia.skyfighter.HowToPlayActivity;
import com.talvitia.skyfighter.R;

/**
 * Hides the screen's ad frame when no ad could be loaded.
 */
public class HowToPlayAdListener extends AdListener {
    public final HowToPlayActivity activity;

    public HowToPlayAdListener(HowToPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.findViewById(R.id.ad_frame).setVisibility(View.GONE);
    }
}
