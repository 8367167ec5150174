/* Stand-in for the ad SDK's app-open ad orientation parcel. */
package c4;

/** Orientation of an app-open ad; {@code a} is the orientation (1 portrait). */
public class ao {
    public final int a;

    public ao(int orientation) {
        this.a = orientation;
    }
}
