// Stand-in for the ad SDK (not the real SDK): the entry point that makes ad loader builders.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class Gba {
    public static final Gba a = new Gba();
    public final Factory c = new Factory();

    public static class Factory {
        public Nba a(Context context, String adUnitId, he adapter) {
            return new Nba(context, adUnitId);
        }
    }
}
