package destinations;

import java.util.Map;

/**
 * A screen given by the route template [resId] (a string resource) and its [args]. The int and
 * Object last parameters are a default-argument mask and marker.
 */
public final class ActionItem extends routing.Destination implements Destination {
    public ActionItem(int resId, Map args, boolean clearStack, int mask, Object marker) {
        super(resId, args);
    }
}
