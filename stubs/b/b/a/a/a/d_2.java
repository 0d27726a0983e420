// Stand-in for the ad SDK (not the real SDK): an ad request and its builder.
package b.b.a.a.a;

public class d_2 {

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
