// Stand-in for the ad SDK (not the real SDK): the mediation adapter; this stand-in has none.
package b.b.a.a.f.a;

public class he {
}
