// Stand-in for the ad SDK (not the real SDK): carries the native ad options to the builder.
package b.b.a.a.f.a;

import b.b.a.a.a.b.c_2;

public class X {
    public final c_2 options;

    public X(c_2 options) {
        this.options = options;
    }
}
