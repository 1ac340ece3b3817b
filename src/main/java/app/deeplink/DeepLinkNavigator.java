package app.deeplink;

import kotlin.jvm.functions.Function1;

import androidx.navigation.NavController;
import kotlin.Unit;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import destinations.Destination;

import hosts.HostLookup;

import app.navigation.NavigationHost;
import androidx.navigation.NavDeepLinkRequest;

/**
 * Navigator that allows checking if a destination is reachable from a deep link without performing
 * navigation.
 */

public abstract class DeepLinkNavigator {

    /**
     * Builds the destination's deep link and reports whether the navigation graph matches it,
     * without navigating.
     */
    public static boolean canNavigate(Destination destination, FragmentActivity activity) {
        NavigationHost host = (NavigationHost) HostLookup.find(activity);
        String deepLink = host.linkBuilder.build(destination);
        Uri uri = Uri.parse(deepLink);
        // Match the destination's deep link against the navigation graph.
        NavDeepLinkRequest request = new NavDeepLinkRequest(uri, null, null);
        NavController navController = host.navController;
        return navController.getGraph().matchDeepLink(request) != null;
    }

    /**
     * delegateHandler is ignored; the result depends only on the destination.
     */
    public static boolean canNavigateVia(UrlHandler delegateHandler, Destination destination, FragmentActivity activity) {
        return canNavigate(destination, activity);
    }

    /**
     * Bits of mask mark omitted arguments. 2 sets sceneParam to null and 4 swaps onExit for a default
     * callback. A non-null marker always throws.
     */
    public static void open(UrlHandler urlHandler, String url, String sceneParam, Function1 onExit, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: open");
        }
        urlHandler.open(url, (mask & 2) != 0 ? null : sceneParam, (mask & 4) != 0 ? exit -> Unit.INSTANCE : onExit);
    }
}
