/* Stand-in for the ad SDK's load error (an ad failed to load). */
package v2;

/** A load error; {@code b} is its message. */
public class k {
    public String b;
}
