package destinations;

import java.util.LinkedHashMap;
import java.util.Map;

import com.ixtenix.felis.R;

/**
 * A screen the deep-link handlers open (app.deeplink), as a route that
 * app.navigation.NavigationHost's linkBuilder (app.navigation.RouteResolver) turns into the deep
 * link of its nav-graph destination. Each is a routing.Destination: a route template and its
 * arguments, or a finished route. The int and Object last parameters are a default-argument mask
 * and marker: parameters left out take their defaults.
 */
public interface Destination {

    /** The asset id of a cinema link that names none. */
    String DEFAULT_VALUE = "default";

    /** A web page at [url], shown in the app. */
    final class Web extends routing.Destination implements Destination {
        public Web(String url, String title, int mask, Object marker) {
            super(R.string.web_route, args("url", url));
        }
    }

    /** The video gallery's cinema with the video [videoId] (and the asset [assetId]). */
    final class Cinema extends routing.Destination implements Destination {
        public Cinema(String videoId, String assetId, int position, int mask, Object marker) {
            super(R.string.video_gallery_cinema_route, args("videoId", videoId, "assetId", assetId));
        }
    }

    /** The video gallery's in-app offer: the video [videoId], the offer [abcTag] and its [url], in [orientation]. */
    final class Iap extends routing.Destination implements Destination {
        public Iap(int orientation, String videoId, String abcTag, String url) {
            super(R.string.video_gallery_iap_route,
                    args("videoId", videoId, "abcTag", abcTag, "url", url, "orientation", String.valueOf(orientation)));
        }
    }

    /** The screen whose deep link is [url] itself. */
    final class Url extends routing.Destination.Raw implements Destination {
        public Url(String url, boolean clearStack, int mask, Object marker) {
            super(url);
        }
    }

    private static Map<String, String> args(String... keysAndValues) {
        Map<String, String> args = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            args.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return args;
    }
}
