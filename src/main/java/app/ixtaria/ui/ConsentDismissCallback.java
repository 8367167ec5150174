/*
 * Marks consent as done in private preferences and then moves the Splash screen on to its ad and
 * timer.
 */
package app.ixtaria.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannenor.ixtaria.Splash;

public final class ConsentDismissCallback extends p1.b_2 {
    public final Splash splash;

    public ConsentDismissCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void a() {
        SharedPreferences.Editor edit = this.splash.getSharedPreferences("consentpreff", Context.MODE_PRIVATE).edit();
        edit.putBoolean("isDone", true);
        edit.apply();
        // isDone is already saved with apply, which updates memory at once and writes to disk in
        // the background, before the dismiss and startAdAndTimer run.
        p1.a_2.c_2.a.dismiss();
        this.splash.startAdAndTimer();
    }
}
