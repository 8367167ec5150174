/* Stand-in for the ad SDK's interstitial ad (InterstitialAd). */
package f3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A loaded interstitial; showing it calls the callback's {@code c()} (shown) then {@code a()} (dismissed). */
public class a_2 {
    public v2.j_2 a;

    /** Loads: posts {@code callback.b(new a_2())} on the main thread. */
    public static void a(Context context, String adUnitId, v2.e_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.b(new a_2()));
    }

    /** Keeps the full-screen callback. */
    public void b(v2.j_2 callback) {
        this.a = callback;
    }

    /** Shows the ad: it is shown and at once dismissed. */
    public void d(Activity activity) {
        if (a != null) {
            a.c();
            a.a();
        }
    }
}
