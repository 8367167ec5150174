/* Stand-in for the ad SDK's native ad media content. */
package c4;

/** Media content; {@code a()} is its video controller. */
public class lr {
    public final v2.q_2 b = new v2.q_2();

    public v2.q_2 a() {
        return b;
    }
}
