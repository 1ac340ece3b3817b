/*
 * A deferred step that, when invoked, moves a NavigationHost's NavController to the destination
 * matching a deep-link URL. It may first mark the host's progress dialog as shown and store a
 * request code on the current back-stack entry. It then resolves the URI against the graph, merges
 * default arguments, attaches an intent describing the request, and navigates by destination id.
 * When the graph matches nothing, only the dialog flag may have changed.
 */
package app.navigation;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavDeepLinkRequest;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;


import app.progress.ProgressDialogHolder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Arrays;

import androidx.core.os.BundleKt;

public final class DeepLinkNavigationTask implements Function0 {
    public final String deepLinkUrl;
    public final NavigationHost host;
    /**
     * When true and the host has a progress holder, invoke sets the holder's shown flag.
     */
    public final boolean clearOnNavigate;
    /**
     * When non-null, this is stored as a request code through the host's NavigationResultHolder.
     * It is not used to pop the back stack.
     */
    public final Integer popUpToId;

    public DeepLinkNavigationTask(String deepLinkUrl, NavigationHost host, boolean clearOnNavigate, Integer popUpToId) {
        this.deepLinkUrl = deepLinkUrl;
        this.host = host;
        this.clearOnNavigate = clearOnNavigate;
        this.popUpToId = popUpToId;
    }

    @Override
    public final Object invoke() {
        ProgressDialogHolder holder = host.progressDialog;
        // This runs before the graph match, so the flag is set even for a URL that matches
        // nothing.
        if (holder != null && clearOnNavigate) {
            holder.shown = true;
        }

        Uri parsedUri = Uri.parse(deepLinkUrl);

        Intrinsics.checkNotNullParameter(parsedUri, "uri");
        NavDeepLinkRequest navRequest = new NavDeepLinkRequest(parsedUri, null, null);

        NavController controller = host.navController;
        // An unset navController throws UninitializedPropertyAccessException. The throw after it
        // is never reached.
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }

        // This first match gates the rest: an unmatched URL returns Unit without storing a request
        // code or navigating.
        if (controller.getGraph().matchDeepLink(navRequest) != null) {
            Number resultCode = popUpToId;
            if (resultCode != null) {
                int code = resultCode.intValue();
                // The code is stored before navigating, so it lands on the entry being left rather
                // than on the destination.
                host.resultHolder.setRequestCode(code);
            }

            // The lines below resolve the request fully. A missing graph or a failed full match
            // throws IllegalArgumentException, naming the request and the controller or graph.
            NavController currentController = host.navController;
            if (currentController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            NavController navigator = currentController;
            NavGraph graph = navigator.getGraph();
            if (graph == null) {
                String message = "Cannot navigate to " + navRequest + ". Navigation graph has not been set for NavController " + navigator
                        + ".";
                throw new IllegalArgumentException(message);
            }
            NavGraph currentGraph = navigator.getGraph();
            NavDestination.DeepLinkMatch match = currentGraph.matchDeepLinkComprehensive(navRequest, true, false, currentGraph);
            if (match == null) {
                throw new IllegalArgumentException("Navigation destination that matches request " + navRequest
                        + " cannot be found in the navigation graph " + navigator.getGraph());
            }
            Bundle matchedArgs = match.getMatchingArgs();
            NavDestination destination = match.getDestination();
            // Destination default arguments are merged into the matched ones. A null result
            // becomes an empty Bundle so the intent can still be attached.
            Bundle bundle = destination.addInDefaultArgs(matchedArgs);
            if (bundle == null) {
                bundle = BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
            }
            Intent intent = new Intent();
            intent.setDataAndType(navRequest.getUri(), navRequest.getMimeType());
            intent.setAction(navRequest.getAction());
            // The intent copies the request's URI, MIME type and action, and is stored under
            // NavController's deep-link intent key for the destination to read.
            bundle.putParcelable("android-support-nav:controller:deepLinkIntent", intent);
            // Navigation is by destination id with null NavOptions, so no back-stack entries are
            // popped here.
            navigator.navigate(destination.getId(), bundle, null);
        }

        return Unit.INSTANCE;
    }
}
