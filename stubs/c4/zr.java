/* Stand-in for the ad SDK's video options parcel. */
package c4;

/** Wraps the video options {@code a}. */
public class zr {
    public final v2.r_2 a;

    public zr(v2.r_2 videoOptions) {
        this.a = videoOptions;
    }
}
