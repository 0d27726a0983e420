// Stand-in for the ad SDK (not the real SDK): the entry point that makes ad loader builders.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class Gba {
    public static final Gba a = new Gba();
    public final a_2 c = new a_2();

    public static class a_2 {
        public Nba a(Context context, String adUnitId, he adapter) {
            return new Nba(context, adUnitId);
        }
    }
}
