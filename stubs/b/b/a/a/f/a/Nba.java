// Stand-in for the ad SDK (not the real SDK): the ad loader builder.
package b.b.a.a.f.a;

import android.content.Context;

public class Nba {
    public final Context context;
    public final String adUnitId;
    public mb nativeAdListener;
    public X options;
    public jba adListener;

    public Nba(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void a(mb listener) {
        nativeAdListener = listener;
    }

    public void a(X adOptions) {
        options = adOptions;
    }

    public void a(jba listener) {
        adListener = listener;
    }

    /**
     * Finishes the builder; the loader reads its settings from it.
     */
    public Nba ea() {
        return this;
    }
}
