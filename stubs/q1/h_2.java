/* Stand-in for the image loader's request builder: wraps Glide's RequestBuilder. */
package q1;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.concurrent.Executor;

public class h_2<T> {
    /** The model to load (resource id, Bitmap, File, ...). */
    public Object L;
    /** Whether L has been set. */
    public boolean N;
    public Context G;
    public RequestBuilder<T> request;

    public h_2(c_2 glide, i_2 manager, Class<T> type, Context context) {
        this.G = context;
        this.request = manager.glideManager.as(type);
    }

    /** Applies the options. */
    public h_2<T> q(m2.e_2 options) {
        request = request.apply(options.options);
        return this;
    }

    /** Sets the disk cache strategy. */
    public h_2<T> d(w1.m_2 strategy) {
        request = request.diskCacheStrategy(strategy.strategy);
        return this;
    }

    /** Loads L into the view (main thread). */
    public void t(ImageView view) {
        request.load(L).into(view);
    }

    /**
     * Loads L with the builder's request into the target. Glide delivers on its main-thread
     * executor, which is what callers pass as executor.
     */
    public void s(n2.c_2<T> target, h_2<T> builder, Executor executor) {
        builder.request.load(L).into(new CustomTarget<T>() {
            @Override
            public void onResourceReady(T resource, Transition<? super T> transition) {
                target.j(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                target.i(placeholder);
            }
        });
    }
}
