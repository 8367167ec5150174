/* Stand-in for the ad SDK's logger. */
package e3;

import android.util.Log;

/** Logs the ad SDK's messages. */
public class i1_2 {
    public static void k(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void l(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
