/* Stand-in for the ad SDK's empty native loader service (the fallback when building fails). */
package c4;

/** Native loader service; {@code a} ad listener and {@code b} native ad listener, none when empty. */
public class pr {
    public kn a;
    public q40 b;
}
