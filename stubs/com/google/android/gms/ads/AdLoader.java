// Stand-in for the ad SDK (not the real SDK): the ad loader. It answers every request on the main
// looper with a plain house ad, or with "no fill" once a test has asked for that.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.Nba;
import com.google.android.gms.internal.ads.db;

public class AdLoader {
    private static boolean noFill;

    public final Context context;
    public final Nba builder;

    public AdLoader(Context context, Nba builder) {
        this.context = context;
        this.builder = builder;
    }

    /**
     * For tests only: makes later requests answer "no fill".
     */
    public static void setNoFill(boolean value) {
        noFill = value;
    }

    /**
     * Unlike the SDK, which fetches an ad, this ignores the request and posts either no fill or a
     * house ad named after the app.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                if (builder.adListener != null) {
                    builder.adListener.listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
                return;
            }
            String label = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
            if (builder.nativeAdListener != null) {
                builder.nativeAdListener.listener.onUnifiedNativeAdLoaded(new db(label, "Play"));
            }
        });
    }
}
