/* Stand-in for the ad SDK's precondition checks. */
package u3;

import java.util.Objects;

/** Precondition checks. */
public class m_2 {
    /** Throws NullPointerException with {@code message} if {@code value} is null; else returns it. */
    public static Object g(Object value, String message) {
        return Objects.requireNonNull(value, message);
    }
}
