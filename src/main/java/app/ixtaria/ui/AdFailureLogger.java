/*
 * Callback c logs a fixed info line and ignores its argument.
 */
package app.ixtaria.ui;

import android.util.Log;

public final class AdFailureLogger extends v2.b_2 {
    @Override
    public final void c(v2.k loadAdError) {
        Log.i("TAG", "onAdFailedToLoad: ");
    }
}
