/* Stand-in for the ad SDK's app-open ad service (the remote ad manager). */
package c4;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/** App-open ad service: keeps the orientation and load callback; a load answers with a plain ad. */
public class lp {
    public ao a;
    public aj b;

    public void N2(ao orientation) throws RemoteException {
        this.a = orientation;
    }

    public void A1(aj callback) throws RemoteException {
        this.b = callback;
    }

    /** Loads: posts the callback's {@code b(new x2.a_2())} on the main thread. */
    public void z3(br request) throws RemoteException {
        aj callback = b;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.a.b(new x2.a_2()));
        }
    }
}
