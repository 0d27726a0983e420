// Stand-in for the ad SDK (not the real SDK): a native ad's assets; null means absent.
package b.b.a.a.a.b;

public abstract class j {
    /** Advertiser. */
    public abstract String b();

    /** Body. */
    public abstract String c();

    /** Call to action. */
    public abstract String d();

    /** Headline. */
    public abstract String e();

    /** Media content. */
    public abstract Object f();

    /** Price. */
    public abstract String g();

    /** Star rating. */
    public abstract Double h();

    /** Store. */
    public abstract String i();

    /**
     * Told when a native ad has loaded.
     */
    public interface a_2 {
        void a(j ad);
    }
}
