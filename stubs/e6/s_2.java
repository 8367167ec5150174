/* Stand-in for the GL image library's "set image" work item. */
package e6;

import android.graphics.Bitmap;

/** Puts the image on the renderer. */
public class s_2 implements Runnable {
    public final p_2 a;
    public final Bitmap b;

    public s_2(p_2 renderer, Bitmap bitmap) {
        a = renderer;
        b = bitmap;
    }

    @Override
    public void run() {
        a.image = b;
    }
}
