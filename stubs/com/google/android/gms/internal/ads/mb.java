// Stand-in for the ad SDK (not the real SDK): carries the native-ad listener to the builder.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class mb {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public mb(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
