/* Stand-in for the process lifecycle owner: hands on to androidx ProcessLifecycleOwner. */
package androidx.lifecycle;

public class r_2 {
    /** The process lifecycle owner. */
    public static r_2 d() {
        return new r_2();
    }

    /** The process lifecycle, wrapped. */
    public e_2 a() {
        return new e_2(ProcessLifecycleOwner.get().getLifecycle());
    }
}
