/* Stand-in for the lifecycle: wraps a real androidx Lifecycle and drives generated *_LifecycleAdapter classes. */
package androidx.lifecycle;

public class e_2 {
    /** Lifecycle events. */
    public enum a_2 { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

    public final Lifecycle lifecycle;

    public e_2(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * Adds the observer through its generated adapter (<observer class>_LifecycleAdapter): each
     * real event is passed to the adapter with onAny false, then true, with a new logger.
     */
    public void a(h_2 observer) {
        d_2 adapter;
        try {
            Class<?> type = observer.getClass();
            adapter = (d_2) Class.forName(type.getName() + "_LifecycleAdapter", true, type.getClassLoader())
                    .getConstructor(type).newInstance(observer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No lifecycle adapter for " + observer.getClass().getName(), e);
        }
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
            a_2 ev = a_2.valueOf(event.name());
            n_2 logger = new n_2();
            adapter.a(ev, false, logger);
            adapter.a(ev, true, logger);
        });
    }
}
