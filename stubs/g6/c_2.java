/* Stand-in for TensorFlow's output handle: one output of an operation. */
package g6;

import org.tensorflow.Operation;

/** Output {@code b} of operation {@code a}. */
public class c_2 {
    public final Operation a;
    public final int b;

    public c_2(Operation operation, int index) {
        a = operation;
        b = index;
    }
}
