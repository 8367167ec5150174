/* Stand-in for the ad SDK's ad request and its builder. */
package v2;

import c4.br;

/** An ad request; {@code a} is its request data. */
public class e_2 {
    public final br a;

    public e_2(a_2 builder) {
        this.a = new br();
    }

    /** Builder of an ad request. */
    public static class a_2 {
        public a_2() {
        }
    }
}
