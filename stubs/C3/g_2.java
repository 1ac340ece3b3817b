// Facade: a class-initialisation touch of the compiled code under its obfuscated name
// (app/splash/StartupTask reads a and drops it); it carries no value.
package C3;

public final class g_2 {
    private g_2() {
    }

    /** Read only to make the class load; always 0. */
    public static int a;
}
