/* Stand-in for the GL image library's "set filter" work item. */
package e6;

/** Puts the filter on the renderer. */
public class q_2 implements Runnable {
    public final p_2 a;
    public final f b;

    public q_2(p_2 renderer, f filter) {
        a = renderer;
        b = filter;
    }

    @Override
    public void run() {
        a.filter = b;
    }
}
