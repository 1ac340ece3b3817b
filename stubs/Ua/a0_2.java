// Facade: kotlinx.coroutines.Dispatchers under its obfuscated name, with the one member
// app/splash/StartupTask reads: a = Dispatchers.Default (typed as its scheduler, bb.e_2).
package Ua;

import kotlinx.coroutines.Dispatchers;

public final class a0_2 {
    private a0_2() {
    }

    /** Dispatchers.Default. */
    public static final bb.e_2 a = new bb.e_2(Dispatchers.getDefault());
}
