package scoping

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap

/**
 * Keeps one object per activity, made on first use by its binding and dropped when the activity is
 * destroyed.
 */
object ScopeProvider {
    private val scoped = WeakHashMap<FragmentActivity, Any>()

    /** The object kept for [activity], made by [binding] if there is none yet. */
    @Synchronized
    fun get(activity: FragmentActivity, binding: () -> Any): Any = scoped.getOrPut(activity) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                synchronized(this@ScopeProvider) { scoped.remove(activity) }
            }
        })
        binding()
    }
}
