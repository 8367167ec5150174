/* Stand-in for TensorFlow's graph operation: the trained graph can't be had, so an operation is just its name. */
package org.tensorflow;

/** A graph node, known by its name {@code a}. */
public class Operation {
    public final String a;

    public Operation(String name) {
        a = name;
    }
}
