// Stand-in for the ad SDK (not the real SDK): the ad loader builder.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

/**
 * Each setter stands for a remote call, so it may throw RemoteException.
 */
public class Nba {
    private static boolean buildFails;

    public final Context context;
    public final String adUnitId;
    public mb nativeAdListener;
    public X options;
    public jba adListener;

    public Nba(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void a(mb listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void a(X adOptions) throws RemoteException {
        options = adOptions;
    }

    public void a(jba listener) throws RemoteException {
        adListener = listener;
    }

    /**
     * For tests only: makes later builds fail as a broken remote call does.
     */
    public static void setBuildFails(boolean value) {
        buildFails = value;
    }

    /**
     * Finishes the builder; the loader reads its settings from it.
     */
    public Nba ea() throws RemoteException {
        if (buildFails) {
            throw new RemoteException("ad service unavailable");
        }
        return this;
    }
}
