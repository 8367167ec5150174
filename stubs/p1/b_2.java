/* Stand-in for the consent SDK's consent callback (told once consent is settled). */
package p1;

/** Told once consent is settled. */
public abstract class b_2 {
    public abstract void a();
}
