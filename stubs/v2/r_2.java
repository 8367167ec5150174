/* Stand-in for the ad SDK's video options (native ad options) and their builder. */
package v2;

/** Video options; {@code a} is start muted. */
public class r_2 {
    public final boolean a;

    public r_2(a_2 builder) {
        this.a = builder.a;
    }

    /** Builder of video options; {@code a} is start muted. */
    public static class a_2 {
        public boolean a;
    }
}
