/*
 * Opens an internal link in a web view destination and reverts the session when that destination
 * returns. open registers this handler with the activity's NavigationHost, navigates with its own
 * request code, starts tracking and saves the current scene before switching to VideoGallery.
 * handleResult, on the same code, stops tracking, restores the saved scene and unregisters, so it
 * depends on a preceding open.
 */
package app.deeplink;

import kotlin.jvm.functions.Function1;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ixtenix.felis.core.session.Session$Scene;

import destinations.Destination;
import destinations.ResultListener;

import hosts.HostLookup;

import app.navigation.NavigationHost;

import session.SessionManagerImpl;
import app.sessionmanager.SessionManager;

import tracking.Tracker;
import tracking.TrackerSink;
import tracking.TrackerSource;

/**
 * Handles processing of internal links in a web view destination.
 */

public final class WebViewHandler implements UrlHandler, ResultListener {

    public final FragmentActivity activity;
    public final Tracker tracker;
    public final SessionManager sessionManager;
    /**
     * Filled only by open; handleResult throws if it is still null when its request code arrives.
     */
    public Session$Scene scene;
    private static final int WEB_VIEW_DEEP_LINK = 1515;

    public WebViewHandler(
        FragmentActivity fragmentActivity,
        Tracker tracker,
        SessionManager sessionManager
    ) {
        this.activity = fragmentActivity;
        this.tracker = tracker;
        this.sessionManager = sessionManager;
    }

    @Override
    public final boolean handleResult(int requestCode, int resultCode, Bundle bundle) {
        // Only results carrying this handler's request code are consumed; others return false so
        // other listeners can take them.
        if (requestCode == WEB_VIEW_DEEP_LINK) {
            ((TrackerSink) tracker).stop();
            Session$Scene savedScene = this.scene;
            // The tracker is stopped before this check, so a result without a prior open stops
            // tracking and then throws.
            if (savedScene != null) {
                ((SessionManagerImpl) this.sessionManager).setScene(savedScene);
                NavigationHost host = (NavigationHost) HostLookup.find(this.activity);
                host.unregister(this);
                return true;
            }
            throw new IllegalArgumentException("Required value was null.");
        }
        return false;
    }

    @Override
    public final void open(String url, String sceneParam, Function1 onClose) {
        FragmentActivity activity = this.activity;

        NavigationHost host = (NavigationHost) HostLookup.find(activity);
        host.register(activity, this);
        // Registration precedes navigation so the web view's result reaches handleResult.
        host.navigateTo(new Destination.Web(url, null, 2, null), WebViewHandler.WEB_VIEW_DEEP_LINK);

        ((TrackerSink) tracker).start(sceneParam, TrackerSource.WebView, url);
        SessionManagerImpl sessionManager = (SessionManagerImpl) this.sessionManager;
        // Saved before setScene replaces it, as handleResult restores this exact value.
        this.scene = sessionManager.state.currentScene;
        sessionManager.setScene(Session$Scene.VideoGallery);
    }

    @Override
    public final boolean canHandle(String url) {
        // The answer depends only on whether the navigation graph has a deep link matching a web
        // destination for this URL.
        Destination.Web destination = new Destination.Web(url, null, 2, null);
        return DeepLinkNavigator.canNavigate(destination, this.activity);
    }
}
