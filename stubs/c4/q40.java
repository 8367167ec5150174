/* Stand-in for the ad SDK's native ad listener wrapper handed to the native loader builder. */
package c4;

/** Wraps the native ad listener {@code a}. */
public class q40 {
    public final j3.c_2.c_3 a;

    public q40(j3.c_2.c_3 listener) {
        this.a = listener;
    }
}
