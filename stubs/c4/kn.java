/* Stand-in for the ad SDK's ad listener wrapper handed to the native loader builder. */
package c4;

/** Wraps the ad listener {@code a}. */
public class kn {
    public final v2.b_2 a;

    public kn(v2.b_2 listener) {
        this.a = listener;
    }
}
