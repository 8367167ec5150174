/* Stand-in for the lifecycle observer marker interface (MyApplication implements it). */
package androidx.lifecycle;

/** Marks a class whose q_2-annotated methods a generated adapter calls. */
public interface h_2 {
}
