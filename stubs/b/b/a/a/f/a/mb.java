// Stand-in for the ad SDK (not the real SDK): carries the native-ad listener to the builder.
package b.b.a.a.f.a;

import b.b.a.a.a.b.j;

public class mb {
    public final j.a_2 listener;

    public mb(j.a_2 listener) {
        this.listener = listener;
    }
}
