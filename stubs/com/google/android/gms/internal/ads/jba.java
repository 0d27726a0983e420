// Stand-in for the ad SDK (not the real SDK): carries the AdListener to the builder.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public class jba {
    public final AdListener listener;

    public jba(AdListener listener) {
        this.listener = listener;
    }
}
