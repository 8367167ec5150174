/* Stand-in for the ad SDK's full-screen content callback (app-open and interstitial ads). */
package v2;

/** Told when a full-screen ad is shown ({@code c}), dismissed ({@code a}) or fails to show ({@code b}). */
public abstract class j_2 {
    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad failed to show. */
    public void b(a_2 adError) {
    }

    /** The ad was shown. */
    public void c() {
    }
}
