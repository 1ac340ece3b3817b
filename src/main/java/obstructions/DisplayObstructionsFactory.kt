package obstructions

import androidx.fragment.app.FragmentActivity
import java.util.WeakHashMap

/**
 * Gives each activity its [DisplayObstructions]: the first call for an activity makes it, later
 * calls (such as the engine binding's) return the same one.
 */
object DisplayObstructionsFactory {
    private val instances = WeakHashMap<FragmentActivity, DisplayObstructionsImpl>()

    /** The display obstructions of [activity]. */
    @JvmStatic
    fun create(activity: FragmentActivity): DisplayObstructions = synchronized(instances) {
        instances.getOrPut(activity) { DisplayObstructionsImpl(activity) }
    }
}
