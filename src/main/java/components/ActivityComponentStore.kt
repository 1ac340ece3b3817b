package components

import androidx.fragment.app.FragmentActivity
import callbacks.ActivityTask
import features.FeatureComponentFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * A feature's components, one per activity: made on the activity's first use and dropped when the
 * activity is destroyed (an [ActivityTask] of kind 14 watches for that), so a recreated activity
 * gets a fresh one.
 */
class ActivityComponentStore {
    @JvmField
    val components = ConcurrentHashMap<FragmentActivity, ComponentEntry>()

    /** The component of [activity], made by [factory] on first use. */
    fun getOrCreate(activity: FragmentActivity, factory: FeatureComponentFactory): Any =
        getOrCreate(activity) { factory.create() }

    /** The component of [activity], made by [create] on first use. */
    fun getOrCreate(activity: FragmentActivity, create: () -> Any): Any {
        components[activity]?.let { return it.value }
        val entry = ComponentEntry(create())
        activity.runOnUiThread(ActivityTask(activity, 14, this))
        return (components.putIfAbsent(activity, entry) ?: entry).value
    }

    /** Drops [activity]'s component. */
    fun remove(activity: FragmentActivity) {
        components.remove(activity)
    }
}
