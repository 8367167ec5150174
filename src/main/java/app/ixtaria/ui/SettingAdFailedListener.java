/*
 * Overrides c to log a fixed info line and ignore the error it receives.
 */
package app.ixtaria.ui;

import android.util.Log;

public final class SettingAdFailedListener extends v2.b_2 {
    @Override
    public final void c(v2.k error) {
        Log.i("TAG", "onAdFailedToLoad: ");
    }
}
