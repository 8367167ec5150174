/* Stand-in for the consent SDK (ConsentSDK): builds ad requests and checks consent. */
package p1;

import android.app.ProgressDialog;
import android.content.Context;

/** Consent manager; every user counts as outside the consent area. */
public class a_2 {
    public final Context context;
    public final String publisherId;
    public final String privacyUrl;

    public a_2(Context context, String publisherId, String privacyUrl) {
        this.context = context;
        this.publisherId = publisherId;
        this.privacyUrl = privacyUrl;
    }

    /** A plain ad request. */
    public static v2.e_2 b(Context context) {
        return new v2.e_2(new v2.e_2.a_2());
    }

    /** Checks consent: answers at once, as for a user outside the consent area. */
    public void c(p1.c_2 callback) {
        callback.a(false);
    }

    /** Holds the dialog shown while consent is checked. */
    public static class c_2 {
        public static ProgressDialog a;
    }
}
