/* Stand-in for the image loader's request options: wraps Glide's RequestOptions. */
package m2;

import com.bumptech.glide.request.RequestOptions;

public class e_2 {
    public RequestOptions options;

    public e_2() {
        this(new RequestOptions());
    }

    public e_2(RequestOptions options) {
        this.options = options;
    }

    /** Sets the cache signature. */
    public e_2 k(t1.f signature) {
        options = options.signature(signature);
        return this;
    }

    /** Options with the given disk cache strategy. */
    public static e_2 q(w1.m_2 strategy) {
        return new e_2(RequestOptions.diskCacheStrategyOf(strategy.strategy));
    }
}
