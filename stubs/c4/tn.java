/* Stand-in for the ad SDK's request parcel factory. */
package c4;

import android.content.Context;

/** Turns request data into the parcel the ad service loads from; here the data itself. */
public class tn {
    public static final tn a = new tn();

    public br a(Context context, br requestData) {
        return requestData;
    }
}
