/* Stand-in for the ad SDK's ad error (a full-screen ad failed to show). */
package v2;

/** An ad error; {@code b} is its message. */
public class a_2 {
    public String b;
}
