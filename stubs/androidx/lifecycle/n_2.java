/* Stand-in for the method-call logger handed to generated lifecycle adapters. */
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

/** One per event: records which observer methods ran (name to call mask). */
public class n_2 {
    public Map<String, Integer> g = new HashMap<>();
}
