/* Stand-in for the ad SDK's entry point (MobileAds initialisation). */
package v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Initialises the ads: there is nothing to set up, so it only reports completion. */
public class m_2 {
    /** Posts {@code listener.a()} on the main thread. */
    public static void a(Context context, b3.b_2 listener) {
        new Handler(Looper.getMainLooper()).post(listener::a);
    }
}
