/* Stand-in for the ad SDK's client API (the factory of its remote services). */
package c4;

/** Client API; a holder. */
public class oo {
}
