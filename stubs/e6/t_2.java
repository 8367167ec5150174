/* Stand-in for one of the GL image library's filters with one setting: pixels pass through. */
package e6;

/** A filter with one value; it keeps the value and draws the image unchanged. */
public class t_2 extends f {
    /** The filter's value. */
    public float value;

    public t_2(float value) {
        this.value = value;
    }
}
