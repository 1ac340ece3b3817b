package scoping

import androidx.fragment.app.O_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap

/**
 * Keeps one object per activity, made on first use by its binding and dropped when the activity is
 * destroyed.
 */
object ScopeProvider {
    private val scoped = WeakHashMap<O_2, Any>()

    /** The object kept for [activity], made by [binding] if there is none yet. */
    @Synchronized
    fun get(activity: O_2, binding: () -> Any): Any = scoped.getOrPut(activity) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                synchronized(this@ScopeProvider) { scoped.remove(activity) }
            }
        })
        binding()
    }
}
