/* Stand-in for the ad SDK's ad listener (load events of a native ad loader). */
package v2;

/** Ad listener; the stand-in loads never fail, so {@code c} is not called. */
public abstract class b_2 {
    /** The ad failed to load. */
    public void c(k error) {
    }
}
