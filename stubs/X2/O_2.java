// Facade: androidx.navigation.NavDestination.DeepLinkMatch under its obfuscated name: a = the
// destination, b = the arguments the link gave.
package X2;

import android.os.Bundle;

import androidx.navigation.DeepLinkMatches;

public final class O_2 {
    public final P_2 a;
    public final Bundle b;

    O_2(Object match) {
        this.a = new P_2(DeepLinkMatches.destination(match));
        this.b = DeepLinkMatches.arguments(match);
    }
}
