/* Stand-in for the GL image library's "delete image" work item. */
package e6;

/** Clears the renderer's image. */
public class r_2 implements Runnable {
    public final p_2 a;

    public r_2(p_2 renderer) {
        a = renderer;
    }

    @Override
    public void run() {
        a.image = null;
    }
}
