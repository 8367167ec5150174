/* Stand-in for the ad SDK's video controller of a native ad's media content. */
package v2;

/** Video controller; it keeps the lifecycle callback (the stand-in plays no video). */
public class q_2 {
    public a_2 a;

    /** Keeps the video lifecycle callback. */
    public void a(a_2 callback) {
        this.a = callback;
    }

    /** Video lifecycle callback; {@code a()} is the video ended. */
    public abstract static class a_2 {
        public void a() {
        }
    }
}
