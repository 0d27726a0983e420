// Stand-in for the ad SDK (not the real SDK): the ad loader. It answers every request on the main
// looper with a plain house ad, or with "no fill" once a test has asked for that.
package b.b.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.b.a.a.f.a.Nba;
import b.b.a.a.f.a.db;

public class c_2 {
    public static final int NO_FILL = 3;
    private static boolean noFill;

    public final Context context;
    public final Nba builder;

    public c_2(Context context, Nba builder) {
        this.context = context;
        this.builder = builder;
    }

    /**
     * For tests only: makes later requests answer "no fill".
     */
    public static void setNoFill(boolean value) {
        noFill = value;
    }

    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                if (builder.adListener != null) {
                    builder.adListener.listener.a(NO_FILL);
                }
                return;
            }
            String label = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
            if (builder.nativeAdListener != null) {
                builder.nativeAdListener.listener.a(new db(label, "Play"));
            }
        });
    }
}
