/*
 * When a native ad arrives, hands it to the activity and inflates the ad_unified layout as a
 * UnifiedNativeAdView. It then lets the activity bind the ad's assets to that view and places the
 * view in the how-to-play screen's ad frame.
 */
package app.ui.listeners;

import android.view.ViewGroup;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talvitia.skyfighter.HowToPlayActivity;
import com.talvitia.skyfighter.R;

/**
 * Shows a loaded native ad in the screen's ad frame.
 */
public class HowToPlayNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final HowToPlayActivity activity;

    public HowToPlayNativeAdListener(HowToPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        HowToPlayActivity.setNativeAd(activity, ad);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        HowToPlayActivity.bindAdView(activity, ad, adView);
        ViewGroup frame = activity.findViewById(R.id.ad_frame);
        // Clearing first means a later ad replaces the earlier view, so the frame never holds more
        // than one.
        frame.removeAllViews();
        frame.addView(adView);
    }
}
