// Facade: Media3's Util under the name the compiled code gives it; hands on to the real one.
package mediautil;

import androidx.media3.common.util.Util;

public final class MediaUtil {
    private MediaUtil() {}

    public static String getTrackTypeString(int trackType) {
        return Util.getTrackTypeString(trackType);
    }
}
