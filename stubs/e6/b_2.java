/* Stand-in for the GL image library's entry object: holds the renderer and the current filter. */
package e6;

import android.content.Context;

/** The renderer {@code a} and its filter {@code b}. */
public class b_2 {
    public p_2 a;
    public f b;

    public b_2(Context context) {
        b = new f();
        a = new p_2(b);
    }
}
