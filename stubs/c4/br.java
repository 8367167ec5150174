/* Stand-in for the ad SDK's request data inside an ad request. */
package c4;

/** Request data of an ad request (nothing to carry here). */
public class br {
}
