/* Stand-in for the consent SDK's consent-check callback, which wraps the app's consent callback. */
package p1;

/** Told the consent result; it hands on to the wrapped callback {@code b}. */
public class c_2 {
    public final a_2 a;
    public final b_2 b;

    public c_2(a_2 consent, b_2 callback) {
        this.a = consent;
        this.b = callback;
    }

    /** The consent check answered; {@code inConsentArea} is whether the user is in the consent area. */
    public void a(boolean inConsentArea) {
        b.a();
    }
}
