// Stand-in for the ad SDK (not the real SDK): carries the AdListener to the builder.
package b.b.a.a.f.a;

import b.b.a.a.a.b_2;

public class jba {
    public final b_2 listener;

    public jba(b_2 listener) {
        this.listener = listener;
    }
}
