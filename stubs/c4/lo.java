/* Stand-in for the ad SDK's native loader builder factory: {@code d} gives an {@code hp}. */
package c4;

import android.content.Context;

/** Builds the native loader builder for one ad unit. */
public class lo {
    public final String adUnitId;

    public lo(oo clientApi, Context context, String adUnitId, w10 adapterCreator) {
        this.adUnitId = adUnitId;
    }

    /** The loader builder, an {@code hp}. */
    public Object d(Context context, boolean remote) {
        return new hp();
    }
}
