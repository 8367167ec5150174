/* Stand-in for the generated lifecycle adapter interface (MyApplication_LifecycleAdapter implements it). */
package androidx.lifecycle;

public interface d_2 {
    /** Called for each event, once with onAny false and once with onAny true. */
    void a(e_2.a_2 event, boolean onAny, n_2 logger);
}
