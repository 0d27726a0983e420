// Stand-in for the ad SDK (not the real SDK): carries the native ad options to the builder.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.NativeAdOptions;

public class X {
    public final NativeAdOptions options;

    public X(NativeAdOptions options) {
        this.options = options;
    }
}
