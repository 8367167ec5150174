/*
 * Empty override of callback a; NativeAdLoadedListener registers one for each ad it binds.
 */
package app.ixtaria.ui;

public final class NoOpAdCallback2 extends v2.q_2.a_2 {
    @Override
    public final void a() {
    }
}
