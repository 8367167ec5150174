/*
 * Another callback whose a() override is empty, so invoking it does nothing.
 */
package app.ixtaria.ui;

public final class NoOpVideoCallback extends v2.q_2.a_2 {
    public NoOpVideoCallback() {
    }

    @Override
    public final void a() {
    }
}
