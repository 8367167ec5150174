/* Stand-in for the ad SDK's ad size parcel (the app-open ad's size). */
package c4;

/** Ad size parcel; {@code c()} gives the app-open size. */
public class un {
    public static un c() {
        return new un();
    }
}
