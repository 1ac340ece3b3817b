/*
 * Chooses a UrlHandler for a URL by testing its text in a fixed order. It builds the handler from
 * the given activity and the shared tracker and session manager, and returns it only when that
 * handler's own canHandle accepts the URL.
 */
package app.deeplink;

import kotlin.text.StringsKt;

import androidx.fragment.app.FragmentActivity;

import links.UrlChecks;

import app.sessionmanager.SessionManager;

import tracking.Tracker;

/**
 * Factory for creating {@code UrlHandler} objects.
 */

public final class UrlHandlerFactory {

    public final Tracker tracker;
    public final SessionManager sessionManager;

    public UrlHandlerFactory(
        Tracker tracker,
        SessionManager sessionManager
    ) {
        this.tracker = tracker;
        this.sessionManager = sessionManager;
    }

    public final UrlHandler createHandler(FragmentActivity fragmentActivity, String url) {
        boolean isVideoGallery = StringsKt.startsWith(url, "o7internal://videogallery/jw", false);
        SessionManager sessionManager = this.sessionManager;
        Tracker tracker = this.tracker;
        UrlHandler handler;
        // The video gallery prefix is tested first because such URLs also contain the internal
        // marker and would otherwise fall to WebViewHandler; both tests are case-sensitive.
        if (isVideoGallery) {
            handler = new VideoGalleryHandler(fragmentActivity, tracker, sessionManager);
        } else if (StringsKt.contains(url, "o7internal", false)) {
            handler = new WebViewHandler(fragmentActivity, tracker, sessionManager);
        } else if (UrlChecks.isSupported(url)) {
            handler = new GenericUrlHandler(fragmentActivity, tracker);
        } else {
            handler = null;
        }
        // A URL that matches no branch yields null, and so does one whose chosen handler's
        // canHandle returns false.
        return handler != null && handler.canHandle(url) ? handler : null;
    }
}
