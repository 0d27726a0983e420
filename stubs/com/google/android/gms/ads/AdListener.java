// Stand-in for the ad SDK (not the real SDK): the listener told when a request fails.
package com.google.android.gms.ads;

/**
 * Only the failure callback here; the SDK's AdListener also has onAdLoaded, onAdOpened and others.
 */
public abstract class AdListener {
    /**
     * Called on the main looper when a request brings no ad.
     */
    public void onAdFailedToLoad(int errorCode) {
    }
}
