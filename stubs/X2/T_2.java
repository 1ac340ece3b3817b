// Facade: androidx.navigation.NavGraph under its obfuscated name (the controller's graph, read when
// used): g = matchDeepLink, i = matchDeepLinkComprehensive (searching the graph's children).
package X2;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import A1.w_2;

public final class T_2 {
    private final NavController controller;

    public T_2(NavController controller) {
        this.controller = controller;
    }

    /** The match of [request] in the graph; null for none. */
    public O_2 g(w_2 request) {
        return match(controller.getGraph().matchDeepLink(request));
    }

    /** The best match of [request] in the graph and its children; null for none. */
    public O_2 i(w_2 request, T_2 lastVisited) {
        NavGraph graph = controller.getGraph();
        return match(graph.matchDeepLinkComprehensive(request, true, false, lastVisited.controller.getGraph()));
    }

    private static O_2 match(NavDestination.DeepLinkMatch match) {
        return match == null ? null : new O_2(match);
    }

    @Override
    public String toString() {
        return controller.getGraph().toString();
    }
}
