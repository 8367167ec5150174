/* Stand-in for the ad SDK's initialisation-complete listener. */
package b3;

/** Told when the ads are initialised. */
public interface b_2 {
    void a();
}
