/*
 * Passes each drawable lookup by resource id, with an optional theme, on to ResourcesCompat and
 * returns its result unchanged.
 */
package drawable

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

/** Loads drawables (androidx.core's ResourcesCompat.getDrawable). */
object DrawableLoader {
    @JvmStatic
    fun load(resources: Resources, id: Int, theme: Resources.Theme?): Drawable? =
        ResourcesCompat.getDrawable(resources, id, theme)
}
