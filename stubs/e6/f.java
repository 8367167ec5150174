/* Stand-in for the GL image library's filter base class: a renderer cannot be had here, so every filter passes pixels through. */
package e6;

/** A filter; it draws the image unchanged. */
public class f {

    public f() {
    }

    /** Destroys the filter (it holds no GL resources here). */
    public void a() {
    }
}
