// Stand-in for the ad SDK (not the real SDK): the mediation adapter; this stand-in has none.
package com.google.android.gms.internal.ads;

public class he {
}
