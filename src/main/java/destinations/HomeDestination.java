/*
 * The one route to the video gallery's home screen, shared as HOME, with no arguments.
 */
package destinations;

import com.ixtenix.felis.R;

/** The video gallery's home screen. */
public final class HomeDestination extends routing.Destination implements Destination {
    public static final HomeDestination HOME = new HomeDestination();

    private HomeDestination() {
        super(R.string.video_gallery_home_route, null);
    }
}
