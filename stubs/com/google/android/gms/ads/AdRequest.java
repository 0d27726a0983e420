// Stand-in for the ad SDK (not the real SDK): an ad request and its builder.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * Takes no settings, unlike the SDK's builder with addKeyword and more.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
