/* Stand-in for the ad SDK's built native loader handle that {@code v2.d_2} loads through. */
package c4;

/** Wraps the loader service {@code a}. */
public class or {
    public final pr a;

    public or(pr service) {
        this.a = service;
    }
}
