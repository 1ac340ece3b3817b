// Facade: Coil 3's bitmap configs that transformations accept (coil3.util's
// VALID_TRANSFORMATION_CONFIGS, internal in Kotlin there, so Kotlin names it through this Java class),
// under the name image/keyer's copy of Coil's file keyer reads.
package imageutil;

import android.graphics.Bitmap;

public final class ImageUtils {
    private ImageUtils() {}

    public static final Bitmap.Config[] bitmapConfigs = coil3.util.Utils_androidKt.getVALID_TRANSFORMATION_CONFIGS();
}
