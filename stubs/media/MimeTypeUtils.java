// Facade: Media3's MimeTypes under the name the compiled code gives it; hands on to the real one.
package media;

import androidx.media3.common.MimeTypes;

public final class MimeTypeUtils {
    private MimeTypeUtils() {}

    public static int getTrackType(String mimeType) {
        return MimeTypes.getTrackType(mimeType);
    }
}
