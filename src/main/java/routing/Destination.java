package routing;

import java.util.Map;

/**
 * Where navigation goes, as a deep-link route: the string resource [resId] is a route template whose
 * "{key}" placeholders [args] fill, or a [Raw] route (app.navigation.RouteResolver).
 */
public class Destination {
    public final int resId;
    public final Map args;

    public Destination(int resId, Map args) {
        this.resId = resId;
        this.args = args;
    }

    /** A finished route. */
    public static class Raw extends Destination {
        public final String route;

        public Raw(String route) {
            super(0, null);
            this.route = route;
        }
    }
}
