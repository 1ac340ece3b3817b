// Facade: androidx.navigation.NavDestination under its obfuscated name: a = addInDefaultArgs.
package X2;

import android.os.Bundle;

import androidx.navigation.NavDestination;

public final class P_2 {
    public final NavDestination destination;

    public P_2(NavDestination destination) {
        this.destination = destination;
    }

    /** The destination's default arguments with [args] over them. */
    public Bundle a(Bundle args) {
        return destination.addInDefaultArgs(args);
    }
}
