// Facade: androidx.navigation.NavDestination.DeepLinkMatch under its obfuscated name: a = the
// destination, b = the arguments the link gave.
package X2;

import android.os.Bundle;

import androidx.navigation.NavDestination;

public final class O_2 {
    public final P_2 a;
    public final Bundle b;

    O_2(NavDestination.DeepLinkMatch match) {
        this.a = new P_2(match.getDestination());
        this.b = match.getMatchingArgs();
    }
}
