/* Stand-in for the ad SDK's native ad image (the icon). */
package c4;

import android.graphics.drawable.Drawable;

/** A native ad image; {@code b} is its drawable. */
public class o40 {
    public Drawable b;
}
