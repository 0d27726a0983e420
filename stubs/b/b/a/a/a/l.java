// Stand-in for the ad SDK (not the real SDK): video options and their builder.
package b.b.a.a.a;

public class l {
    public final boolean startMuted;

    public l(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static class a_2 {
        public boolean a;

        public l a() {
            return new l(a);
        }
    }
}
