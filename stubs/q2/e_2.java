/* Stand-in for the image loader's executors: Glide's main-thread executor. */
package q2;

import java.util.concurrent.Executor;

public class e_2 {
    /** Runs work on the main thread. */
    public static final Executor a = com.bumptech.glide.util.Executors.mainThreadExecutor();
}
