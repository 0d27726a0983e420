// Stand-in for the ad SDK (not the real SDK): the house ad, with a headline and a call to action
// and no other assets.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class db extends UnifiedNativeAd {
    public final String headline;
    public final String callToAction;
    /** The icon; the house ad has none. */
    public Image icon;

    public db(String headline, String callToAction) {
        this.headline = headline;
        this.callToAction = callToAction;
    }

    @Override
    public String getAdvertiser() {
        return null;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public Object getMediaContent() {
        return null;
    }

    @Override
    public String getPrice() {
        return null;
    }

    @Override
    public Double getStarRating() {
        return null;
    }

    @Override
    public String getStore() {
        return null;
    }

    /**
     * An image asset.
     */
    public static class Image {
        public Drawable drawable;
    }
}
