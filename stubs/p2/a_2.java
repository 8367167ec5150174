/* Stand-in for the image loader's app-version signature cache. */
package p2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class a_2 {
    /** Package name to its version signature. */
    public static final ConcurrentMap<String, t1.f> a = new ConcurrentHashMap<>();
}
