/* Stand-in for the ad SDK's native ad loader (AdLoader). */
package v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c4.or;
import c4.p40;

/** Loads one plain native ad and hands it to the builder's native ad listener, if there is one. */
public class d_2 {
    public final Context context;
    public final or loader;
    public boolean loading;

    public d_2(Context context, or loader) {
        this.context = context;
        this.loader = loader;
    }

    /** Whether a load is still going on. */
    public boolean a() {
        return loading;
    }

    /** Loads: on the main thread, stops loading and hands the listener one plain ad. */
    public void b(e_2 request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (loader.a.b != null) {
                loader.a.b.a.a(new p40("Test Ad", "A plain native ad.", "Open"));
            }
        });
    }
}
