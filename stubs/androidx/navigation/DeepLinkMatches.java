// Facade helper: Navigation 2.3.5 keeps deep-link matching (NavDestination.matchDeepLink, its
// DeepLinkMatch and addInDefaultArgs) package-private; the facades X2.T_2, X2.O_2 and X2.P_2,
// which stand for Navigation 2.8's public forms of them, reach them through this class.
package androidx.navigation;

import android.os.Bundle;

public final class DeepLinkMatches {
    private DeepLinkMatches() {
    }

    /** The best match of the request in the destination (a graph searches its children); null for none. */
    public static Object match(NavDestination destination, NavDeepLinkRequest request) {
        return destination.matchDeepLink(request);
    }

    public static NavDestination destination(Object match) {
        return ((NavDestination.DeepLinkMatch) match).getDestination();
    }

    public static Bundle arguments(Object match) {
        return ((NavDestination.DeepLinkMatch) match).getMatchingArgs();
    }

    /** The destination's default arguments with args over them; null when there are neither. */
    public static Bundle withDefaults(NavDestination destination, Bundle args) {
        return destination.addInDefaultArgs(args);
    }
}
