/* Stand-in for the ad SDK's mediation adapter creator. */
package c4;

/** Adapter creator; a holder. */
public class w10 {
}
