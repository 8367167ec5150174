/* Stand-in for the ad SDK's client holder: {@code qo.f.b} is the client API. */
package c4;

/** Holds the client API in {@code b}; {@code f} is the one instance. */
public class qo {
    public static final qo f = new qo();
    public final oo b = new oo();
}
