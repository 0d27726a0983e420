// Stand-in for the ad SDK (not the real SDK): video options and their builder.
package com.google.android.gms.ads;

public class VideoOptions {
    public final boolean startMuted;

    public VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class Builder {
        /**
         * A public field here, where the SDK's builder uses setStartMuted.
         */
        public boolean startMuted;

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
