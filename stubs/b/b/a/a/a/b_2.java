// Stand-in for the ad SDK (not the real SDK): the listener told when a request fails.
package b.b.a.a.a;

public abstract class b_2 {
    /**
     * Called on the main looper when a request brings no ad.
     */
    public void a(int errorCode) {
    }
}
