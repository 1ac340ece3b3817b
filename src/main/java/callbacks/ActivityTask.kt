package callbacks

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import components.ActivityComponentStore

/**
 * A task chosen by [kind], run on the activity's UI thread. Kind 14: from now
 * on, [target] (an [ActivityComponentStore]) drops [activity]'s component when the activity is
 * destroyed; at once if it already is.
 */
class ActivityTask(
    val activity: FragmentActivity,
    val kind: Int,
    val target: Any
) : Runnable {
    override fun run() {
        when (kind) {
            14 -> {
                val store = target as ActivityComponentStore
                val lifecycle = activity.lifecycle
                if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    store.remove(activity)
                    return
                }
                lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        owner.lifecycle.removeObserver(this)
                        store.remove(activity)
                    }
                })
            }
            else -> throw IllegalArgumentException("Unknown activity task kind $kind")
        }
    }
}
