// Stand-in for the ad SDK (not the real SDK): a native ad's assets; null means absent.
package com.google.android.gms.ads.formats;

/**
 * Lacks getIcon and getImages, which the SDK's UnifiedNativeAd has.
 */
public abstract class UnifiedNativeAd {
    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getHeadline();

    public abstract Object getMediaContent();

    public abstract String getPrice();

    public abstract Double getStarRating();

    public abstract String getStore();

    /**
     * Told when a native ad has loaded.
     */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
