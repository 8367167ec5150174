/* Stand-in for the ad SDK's interstitial load callback. */
package f3;

/** Interstitial load callback: {@code b(ad)} loaded (an {@code a_2}), {@code a(error)} failed. */
public abstract class b_2 {
    public void a(v2.k error) {
    }

    public void b(Object ad) {
    }
}
