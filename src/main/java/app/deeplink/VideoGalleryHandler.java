/*
 * Turns video gallery deep links into navigation requests and undoes their side effects when the
 * navigated screens report back. open sorts the URL into cinema, iap or general, registers this
 * object as a result listener with the activity's NavigationHost, and navigates with one of two
 * request codes. Only the general branch starts tracking and switches the session scene to
 * VideoGallery. handleResult matches the request code, restores what open changed, calls the exit
 * callback for the video code and unregisters. scene and onExitCallback carry state between the
 * two calls, so open must run before the matching handleResult.
 */
package app.deeplink;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ixtenix.felis.R;
import com.ixtenix.felis.core.session.Session$Scene;

import destinations.ActionItem;
import destinations.Destination;
import destinations.HomeDestination;
import destinations.ResultListener;

import kotlin.collections.CollectionsKt;

import hosts.HostLookup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.navigation.NavigationHost;

import session.SessionManagerImpl;
import app.sessionmanager.SessionManager;

import tracking.Tracker;
import tracking.TrackerSink;
import tracking.TrackerSource;

/**
 * Opens video gallery deep links and reports the result back to the caller.
 */

public final class VideoGalleryHandler
    implements UrlHandler, ResultListener
{
    /**
     * Scene that was current before the general branch of open switched to VideoGallery;
     * handleResult puts it back for the library request code.
     */
    public Session$Scene scene;
    /**
     * Set by every open and cleared after either recognised result, so a later result cannot call
     * a stale callback.
     */
    public Function1 onExitCallback;
    public final FragmentActivity activity;
    public final Tracker tracker;
    public final SessionManager sessionManager;

    public VideoGalleryHandler(
        FragmentActivity activity,
        Tracker tracker,
        SessionManager sessionManager) {
        this.activity = activity;
        this.tracker = tracker;
        this.sessionManager = sessionManager;
    }

    @Override
    public final boolean handleResult(int requestCode, int resultCode, Bundle bundle) {
        boolean isVideoDeepLink = false;
        FragmentActivity activity = this.activity;
        // Library results come from the general branch, which started the tracker and saved the
        // scene, so both are undone here; onExitCallback is cleared without being invoked.
        if (requestCode == LIBRARY_DEEP_LINK) {
            ((TrackerSink) tracker).stop();
            Session$Scene savedScene = scene;
            // Only the general branch of open saves scene, so a library result without that open
            // throws here, after the tracker has already been stopped.
            if (savedScene == null) {
                String message = "Required value was null.";
                throw new IllegalArgumentException(message);
            }
            ((SessionManagerImpl) sessionManager).setScene(savedScene);
            NavigationHost host = (NavigationHost) HostLookup.find(activity);
            host.unregister(this);
            onExitCallback = null;
            isVideoDeepLink = true;
        } else if (requestCode == VIDEO_DEEP_LINK) {
            // Video results come from the cinema and iap branches, which neither start tracking
            // nor change the scene, so only the callback runs.
            Function1 onExit = onExitCallback;
            if (onExit != null) {
                String key = "videoFinish";
                String videoFinish;
                if (bundle != null) {
                    videoFinish = bundle.getString(key);
                } else {
                    videoFinish = null;
                }
                // The callback gets the bundle's "videoFinish" string, or null when the bundle or
                // the key is missing.
                onExit.invoke(videoFinish);
            }
            NavigationHost host = (NavigationHost) HostLookup.find(activity);
            host.unregister(this);
            onExitCallback = null;
            isVideoDeepLink = true;
        }
        return isVideoDeepLink;
    }

    @Override
    public final void open(String url, String sessionId, Function1 onExit) {
        Uri uri;
        onExitCallback = onExit;

        String cinemaDeepLink = "o7internal://videogallery/jw/cinema";
        String iapDeepLink = "o7internal://videogallery/jw/iap";
        boolean isCinemaOrIapDeepLink = false;
        // Marks URLs starting with either the cinema or the iap prefix; everything else goes to
        // the general branch.
        if (!StringsKt.startsWith(url, cinemaDeepLink, false)) {
            if (StringsKt.startsWith(url, iapDeepLink, false)) {
                isCinemaOrIapDeepLink = true;
            }
        } else {
            isCinemaOrIapDeepLink = true;
        }

        String videoId;
        String assetId;
        String abcTag;
        String offerUrl;

        FragmentActivity activity = this.activity;
        if (isCinemaOrIapDeepLink) {
            uri = Uri.parse(url);
            boolean isCinemaDeepLink = false;

            if (StringsKt.startsWith(url, cinemaDeepLink, false)) {
                isCinemaDeepLink = true;
            }
            String message;
            if (isCinemaDeepLink) {
                switch (uri.getPathSegments().size()) {
                    case 3:
                        videoId = (String) uri.getPathSegments().get(2);
                        assetId = Destination.DEFAULT_VALUE;
                        break;
                    case 4:
                        videoId = (String) uri.getPathSegments().get(2);
                        assetId = (String) uri.getPathSegments().get(3);
                        break;
                    default:
                        message = "Illegal cinema url path segment size, url='" + url + "'";
                        throw new IllegalStateException(message);
                }
                NavigationHost h = (NavigationHost) HostLookup.find(activity);
                h.register(activity, this);
                h.navigate(CollectionsKt.listOf(new Destination.Cinema(videoId, assetId, 0, 4, null)), VIDEO_DEEP_LINK);
            } else {
                // Stays 7 unless a sixth path segment equals "landscape", which makes it 6.
                int orientation = 7;
                // For example ".../jw/iap/v1/tag/offer" gives five segments: videoId "v1", abcTag
                // "tag", offerUrl "offer"; any count other than 5 or 6 throws with the URL in the
                // message.
                switch (uri.getPathSegments().size()) {
                    case 5:
                        videoId = (String) uri.getPathSegments().get(2);
                        abcTag = (String) uri.getPathSegments().get(3);
                        offerUrl = (String) uri.getPathSegments().get(4);
                        break;
                    case 6:
                        videoId = (String) uri.getPathSegments().get(2);
                        abcTag = (String) uri.getPathSegments().get(3);
                        offerUrl = (String) uri.getPathSegments().get(4);
                        if (Intrinsics.areEqual(uri.getPathSegments().get(5), "landscape")) {
                            orientation = 6;
                        }
                        break;
                    default:
                        message = "Illegal iap url path segment size, url='" + url + "'";
                        throw new IllegalStateException(message);
                }

                NavigationHost h = (NavigationHost) HostLookup.find(activity);
                h.register(activity, this);
                h.navigate(CollectionsKt.listOf(new Destination.Iap(orientation, videoId, abcTag, offerUrl)), VIDEO_DEEP_LINK);
            }
        } else {
            List destinations = new ArrayList();
            uri = Uri.parse(url);
            List<String> pathSegments = uri.getPathSegments();
            // The home destination is pushed first unless the last path segment is exactly
            // "showcase", so the target opens on top of home.
            if (!Intrinsics.areEqual(uri.getLastPathSegment(), "showcase")) {
                destinations.add(HomeDestination.HOME);
            }

            // A path such as ".../jw/player/p1/m1" has four segments with "player" second, giving
            // a player route with id "p1" followed by a media route with id "m1"; any other shape
            // navigates to the URL itself.
            if (pathSegments.size() == 4 && Intrinsics.areEqual(pathSegments.get(1), "player")) {
                String playerId = (String) pathSegments.get(2);
                Map playerArguments = MapsKt.mapOf(new Pair("id", playerId));
                destinations.add(new ActionItem(R.string.video_gallery_player_route, playerArguments, false, 4, null));
                String mediaId = (String) pathSegments.get(3);
                Map mediaArguments = MapsKt.mapOf(new Pair("id", mediaId));
                destinations.add(new ActionItem(R.string.video_gallery_media_route, mediaArguments, false, 4, null));
            } else {
                destinations.add(new Destination.Url(url, false, 2, null));
            }

            NavigationHost h = (NavigationHost) HostLookup.find(activity);
            h.register(activity, this);
            // Registration comes before navigation so the host can deliver the library result back
            // to this handler.
            h.navigate(destinations, LIBRARY_DEEP_LINK);

            ((TrackerSink) tracker).start(sessionId, TrackerSource.JwPlayer, url);
            SessionManagerImpl sessionManager = (SessionManagerImpl) this.sessionManager;
            // The current scene must be saved before setScene overwrites it, since handleResult
            // restores exactly this value.
            scene = sessionManager.state.currentScene;
            sessionManager.setScene(Session$Scene.VideoGallery);
        }

    }

    @Override
    public final boolean canHandle(String url) {
        FragmentActivity activity = this.activity;
        HomeDestination home = HomeDestination.HOME;
        if (DeepLinkNavigator.canNavigate(home, activity)) {
            Destination.Url urlDestination = new Destination.Url(url, false, 2, null);
            if (!DeepLinkNavigator.canNavigate(urlDestination, activity)) {
                List<String> pathSegments = Uri.parse(url).getPathSegments();
                if (pathSegments.size() != 4 || !Intrinsics.areEqual(pathSegments.get(1), "player")) {
                    String cinemaDeepLink = "o7internal://videogallery/jw/cinema";
                    if (!StringsKt.startsWith(url, cinemaDeepLink, false)) {
                        String iapDeepLink = "o7internal://videogallery/jw/iap";
                        if (!StringsKt.startsWith(url, iapDeepLink, false)) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Request codes passed to navigate and matched in handleResult: the first for the general
     * branch, the second for cinema and iap.
     */
    private static final int LIBRARY_DEEP_LINK = 1516;
    private static final int VIDEO_DEEP_LINK = 1517;
}
