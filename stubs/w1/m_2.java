/* Stand-in for the image loader's disk cache strategy: wraps Glide's DiskCacheStrategy. */
package w1;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class m_2 {
    /** Caches nothing on disk. */
    public static final m_2 a = new m_2(DiskCacheStrategy.NONE);

    public final DiskCacheStrategy strategy;

    public m_2(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
