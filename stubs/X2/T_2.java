// Facade: androidx.navigation.NavGraph under its obfuscated name (the controller's graph, read when
// used): g = matchDeepLink, i = matchDeepLinkComprehensive (Navigation 2.3.5's matchDeepLink
// already searches the graph's children).
package X2;

import androidx.navigation.DeepLinkMatches;
import androidx.navigation.NavController;

import A1.w_2;

public final class T_2 {
    private final NavController controller;

    public T_2(NavController controller) {
        this.controller = controller;
    }

    /** The match of [request] in the graph; null for none. */
    public O_2 g(w_2 request) {
        Object match = DeepLinkMatches.match(controller.getGraph(), request.request());
        return match == null ? null : new O_2(match);
    }

    /** The best match of [request] in the graph and its children; null for none. */
    public O_2 i(w_2 request, T_2 lastVisited) {
        return g(request);
    }

    @Override
    public String toString() {
        return controller.getGraph().toString();
    }
}
