/* Stand-in for the ad SDK's banner ad size. */
package v2;

import android.content.Context;

/** A banner size; {@code a} is its width in dp. */
public class f {
    public final int a;

    public f(int widthDp) {
        this.a = widthDp;
    }

    /** The adaptive banner size for the given width in dp. */
    public static f a(Context context, int widthDp) {
        return new f(widthDp);
    }
}
