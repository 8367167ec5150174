/* Stand-in for one of the GL image library's filters: pixels pass through. */
package e6;

/** A filter without settings; it draws the image unchanged. */
public class o_2 extends f {
}
