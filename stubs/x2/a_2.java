/* Stand-in for the ad SDK's app-open ad (AppOpenAd) and its load callback. */
package x2;

import android.app.Activity;

/** A loaded app-open ad; showing it calls the callback's {@code c()} (shown) then {@code a()} (dismissed). */
public class a_2 {
    public v2.j_2 a;

    /** Keeps the full-screen callback. */
    public void a(v2.j_2 callback) {
        this.a = callback;
    }

    /** Shows the ad: it is shown and at once dismissed. */
    public void b(Activity activity) {
        if (a != null) {
            a.c();
            a.a();
        }
    }

    /** App-open load callback: {@code b(ad)} loaded, {@code a(error)} failed. */
    public abstract static class a_3 {
        public void a(v2.k error) {
        }

        public void b(Object ad) {
        }
    }
}
