// Stand-in for the ad SDK (not the real SDK): native ad options and their builder.
package b.b.a.a.a.b;

import b.b.a.a.a.l;

public class c_2 {
    public final l videoOptions;

    public c_2(l videoOptions) {
        this.videoOptions = videoOptions;
    }

    public static class a_2 {
        public l e;

        public c_2 a() {
            return new c_2(e);
        }
    }
}
