package app.navigation;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import A1.w_2;

import X2.D_2;
import X2.M_2;
import X2.O_2;
import X2.P_2;
import X2.T_2;

import a3.m;

import app.progress.ProgressDialogHolder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Arrays;

import support.Bundles;

/**
 * Navigates to the destination matched by a deep link URL. When the current graph has no match,
 * nothing is stored and no navigation happens.
 */
public final class DeepLinkNavigationTask implements Function0 {
    public final String deepLinkUrl;
    public final NavigationHost host;
    public final boolean clearOnNavigate;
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
        if (holder != null && clearOnNavigate) {
            holder.shown = true;
        }

        M_2.a_2 companion = M_2.a;
        // Uri.parse accepts any string, so a URL that matches nothing just leads to no navigation.
        Uri parsedUri = Uri.parse(deepLinkUrl);
        companion.getClass();

        Intrinsics.checkNotNullParameter(parsedUri, "uri");
        new M_2(null);

        w_2 navRequest = new w_2(parsedUri, null, null, 8);

        D_2 controller = host.navController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        m state = controller.b;

        // This match test guards everything below, so the request code is stored only for links
        // that resolve.
        if (state.j().g(navRequest) != null) {
            Number resultCode = popUpToId;
            if (resultCode != null) {
                int code = resultCode.intValue();
                // Stored before navigating, while the originating entry is still current.
                host.resultHolder.setRequestCode(code);
            }

            D_2 currentController = host.navController;
            if (currentController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            m navigator = currentController.b;
            navigator.getClass();
            T_2 graph = navigator.c;
            D_2 owner = navigator.a;
            // An unset graph is an IllegalArgumentException naming the request and the controller.
            if (graph == null) {
                String message = "Cannot navigate to " + navRequest + ". Navigation graph has not been set for NavController " + owner
                        + ".";
                throw new IllegalArgumentException(message.toString());
            }
            T_2 currentGraph = navigator.l();
            O_2 match = currentGraph.i(navRequest, currentGraph);
            // No match in the current graph is also an IllegalArgumentException.
            if (match == null) {
                throw new IllegalArgumentException("Navigation destination that matches request " + navRequest
                        + " cannot be found in the navigation graph " + navigator.c);
            }
            Bundle matchedArgs = match.b;
            P_2 destination = match.a;
            Bundle bundle = destination.a(matchedArgs);
            // A null argument bundle becomes an empty Bundle so the intent can still be attached.
            if (bundle == null) {
                bundle = Bundles.bundleOf(Arrays.copyOf(new Pair[0], 0));
            }
            owner.getClass();
            Intent intent = new Intent();
            intent.setDataAndType((Uri) navRequest.b, (String) navRequest.d);
            intent.setAction((String) navRequest.c);
            // Under this Navigation key the destination can read the link's data, type and action
            // as an Intent.
            bundle.putParcelable("android-support-nav:controller:deepLinkIntent", intent);
            navigator.n(destination, bundle, null);
        }

        return Unit.INSTANCE;
    }
}
