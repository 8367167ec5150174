/* Stand-in for the ad SDK's app-open ad load callback wrapper. */
package c4;

/** Wraps the app-open load callback {@code a} for the ad unit {@code b}. */
public class aj {
    public final x2.a_2.a_3 a;
    public final String b;

    public aj(x2.a_2.a_3 callback, String adUnitId) {
        this.a = callback;
        this.b = adUnitId;
    }
}
