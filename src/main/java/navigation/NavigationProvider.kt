package navigation

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap
import navigation.impl.NavigationImpl

/**
 * Holds one [Navigation] per activity: the first call for an activity makes its
 * [NavigationImpl], later calls give the same one, and it is dropped when the activity is
 * destroyed. Used by app.dispatch.RunnableTask (op 0) and [EngineComponentFactory].
 */
object NavigationProvider {

    private val navigations = WeakHashMap<FragmentActivity, NavigationImpl>()

    @JvmStatic
    fun get(activity: FragmentActivity): NavigationImpl = synchronized(navigations) {
        navigations.getOrPut(activity) {
            val navigation = NavigationImpl(activity)
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    synchronized(navigations) { navigations.remove(activity) }
                }
            })
            navigation
        }
    }
}
