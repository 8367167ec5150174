/*
 * Callback whose a() override is empty, so invoking it does nothing.
 */
package app.ixtaria.ui;

public final class NoOpAdCallback extends v2.q_2.a_2 {
    public NoOpAdCallback() {
    }

    @Override
    public final void a() {
    }
}
