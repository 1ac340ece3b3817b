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
    public final SessionManager sessionController;
    /**
     * Scene active before open, restored in handleResult.
     */
    public Session$Scene scene;
    /**
     * Request code that handleResult matches to recognise its own result.
     */
    private static final int VIDEO_DEEP_LINK = 1515;

    static {
        new WebViewHandlerCompanion(null);
    }

    public WebViewHandler(
        FragmentActivity fragmentActivity,
        Tracker tracker,
        SessionManager sessionController
    ) {
        this.activity = fragmentActivity;
        this.tracker = tracker;
        this.sessionController = sessionController;
    }

    @Override
    public final boolean handleResult(int requestCode, int resultCode, Bundle bundle) {
        // Other request codes return false untouched. A matching result with no saved scene throws
        // IllegalArgumentException after tracking has stopped.
        if (requestCode == VIDEO_DEEP_LINK) {
            ((TrackerSink) tracker).stop();
            Session$Scene savedScene = this.scene;
            if (savedScene != null) {
                ((SessionManagerImpl) this.sessionController).setScene(savedScene);
                NavigationHost navigationClient = (NavigationHost) HostLookup.find(this.activity);
                navigationClient.unregister(this);
                return true;
            }
            throw new IllegalArgumentException("Required value was null.");
        }
        return false;
    }

    @Override
    public final void open(String string, String param, Function1 block) {
        FragmentActivity activity = this.activity;

        NavigationHost navigationClient = (NavigationHost) HostLookup.find(activity);
        // Registers for the result before navigating, so the result reaches handleResult.
        navigationClient.register(activity, this);
        navigationClient.navigateTo(new Destination.Web(string, null, 2, null), WebViewHandler.VIDEO_DEEP_LINK);

        ((TrackerSink) tracker).start(param, TrackerSource.WebView, string);
        SessionManagerImpl sessionController = (SessionManagerImpl) this.sessionController;
        // The current scene is saved before switching to VideoGallery, so handleResult can restore
        // it.
        this.scene = sessionController.state.currentScene;
        sessionController.setScene(Session$Scene.VideoGallery);
    }

    @Override
    public final boolean canHandle(String life) {
        Destination.Web venerable = new Destination.Web(life, null, 2, null);
        boolean result = DeepLinkNavigator.canNavigate(venerable, this.activity);
        return result;
    }
}
