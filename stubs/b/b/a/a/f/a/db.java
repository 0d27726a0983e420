// Stand-in for the ad SDK (not the real SDK): the house ad, with a headline and a call to action
// and no other assets.
package b.b.a.a.f.a;

import android.graphics.drawable.Drawable;

import b.b.a.a.a.b.j;

public class db extends j {
    public final String headline;
    public final String callToAction;
    /** The icon; the house ad has none. */
    public a_2 c;

    public db(String headline, String callToAction) {
        this.headline = headline;
        this.callToAction = callToAction;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public String c() {
        return null;
    }

    @Override
    public String d() {
        return callToAction;
    }

    @Override
    public String e() {
        return headline;
    }

    @Override
    public Object f() {
        return null;
    }

    @Override
    public String g() {
        return null;
    }

    @Override
    public Double h() {
        return null;
    }

    @Override
    public String i() {
        return null;
    }

    /**
     * An image asset.
     */
    public static class a_2 {
        public Drawable b_4;
    }
}
