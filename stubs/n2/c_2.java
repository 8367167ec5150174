/* Stand-in for the image loader's custom target: gets the loaded resource or the cleared placeholder. */
package n2;

import android.graphics.drawable.Drawable;

public abstract class c_2<T> {
    /** The load was cleared; the placeholder (may be null) should be shown. */
    public abstract void i(Drawable placeholder);

    /** The resource is ready. */
    public abstract void j(Object resource);
}
