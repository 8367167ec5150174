/* Stand-in for the ad SDK's app-open ad service builder: {@code d} gives an {@code lp}. */
package c4;

import android.content.Context;

/** Builds the app-open ad service for one ad unit. */
public class io {
    public final String adUnitId;

    public io(oo clientApi, Context context, un adSize, String adUnitId, w10 adapterCreator) {
        this.adUnitId = adUnitId;
    }

    /** The ad service, an {@code lp}. */
    public Object d(Context context, boolean remote) {
        return new lp();
    }
}
