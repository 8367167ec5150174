/* Stand-in for the image loader's entry point: hands on to Glide. */
package q1;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

public class c_2 {
    public final Glide glide;

    public c_2(Glide glide) {
        this.glide = glide;
    }

    /** Finds request managers for activities. */
    public static Retriever c(Context context) {
        return new Retriever();
    }

    /** A request manager for the context; may be called from a background thread. */
    public static i_2 f(Context context) {
        return new i_2(new c_2(Glide.get(context)), context, Glide.with(context));
    }

    /** Hands out request managers tied to an activity. */
    public static class Retriever {
        public i_2 a(Activity activity) {
            return new i_2(new c_2(Glide.get(activity)), activity, Glide.with(activity));
        }

        public i_2 c(Activity activity) {
            return a(activity);
        }
    }
}
