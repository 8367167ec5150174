/* Stand-in for the image loader's request manager: wraps Glide's RequestManager. */
package q1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

public class i_2 {
    /** Options that decode as a Bitmap. */
    public static final m2.e_2 l = new m2.e_2(RequestOptions.decodeTypeOf(Bitmap.class).lock());

    public final c_2 a;
    public final Context b;
    public final RequestManager glideManager;

    public i_2(c_2 a, Context b, RequestManager glideManager) {
        this.a = a;
        this.b = b;
        this.glideManager = glideManager;
    }

    /** A builder that loads a Drawable. */
    public h_2<Drawable> k() {
        return new h_2<>(a, this, Drawable.class, b);
    }
}
