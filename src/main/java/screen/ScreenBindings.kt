package screen

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.orientation.OrientationComponent
import app.orientation.OrientationComponents
import app.util.RegistryEntry
import largescreen.LargeScreenHandler

/**
 * The screen of the game activity, made by its graph (di.activity.ActivityBindings): the activity's
 * orientation component, kept in app.orientation.OrientationComponents for as long as the activity
 * lives (as the splash screen keeps its own), and through it the activity's fold-aware
 * [largeScreenHandler], which the game's orientation requests go through.
 */
class ScreenBindings(val activity: FragmentActivity) {
    /** The activity's orientation component. */
    val component: OrientationComponent = run {
        val registry = OrientationComponents.registry
        var created = false
        val entry = synchronized(registry.map) {
            registry.map.getOrPut(activity) {
                created = true
                RegistryEntry(OrientationComponent(activity))
            }
        }
        if (created) {
            activity.runOnUiThread {
                activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        owner.lifecycle.removeObserver(this)
                        registry.map.remove(activity)
                    }
                })
            }
        }
        entry.value as OrientationComponent
    }

    /** The activity's fold-aware orientation handler. */
    val largeScreenHandler: LargeScreenHandler
        get() = component.largeScreenHandler
}
