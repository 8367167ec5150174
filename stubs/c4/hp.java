/* Stand-in for the ad SDK's native loader builder (a remote service, so its calls throw RemoteException). */
package c4;

import android.os.RemoteException;

/** Keeps the listeners and options; {@code a()} builds the loader. */
public class hp extends pr {
    public wu c;

    public void n1(kn adListener) throws RemoteException {
        this.a = adListener;
    }

    public void T2(wu options) throws RemoteException {
        this.c = options;
    }

    public void f1(q40 nativeAdListener) throws RemoteException {
        this.b = nativeAdListener;
    }

    public or a() throws RemoteException {
        return new or(this);
    }
}
