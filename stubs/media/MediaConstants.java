// Facade: Media3's constants (androidx.media3.common.C) under the name the compiled code gives them.
package media;

import androidx.media3.common.C;
import java.util.UUID;

public final class MediaConstants {
    private MediaConstants() {}

    /** C.UUID_NIL. */
    public static final UUID NIL_UUID = C.UUID_NIL;
}
