/* Stand-in for the ad SDK's native ad (NativeAd) and its loaded listener. */
package j3;

/** A native ad's assets. */
public abstract class c_2 {
    /** Advertiser, or null. */
    public abstract String a();

    /** Body text. */
    public abstract String b();

    /** Call to action. */
    public abstract String c();

    /** Headline. */
    public abstract String d();

    /** Media content. */
    public abstract Object e();

    /** Star rating, or null. */
    public abstract Double f();

    /** Told of each loaded native ad. */
    public interface c_3 {
        void a(c_2 ad);
    }
}
