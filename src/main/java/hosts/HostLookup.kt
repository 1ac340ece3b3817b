package hosts

import androidx.fragment.app.FragmentActivity
import navigation.NavigationProvider

/** The deep-link handlers' way to the activity's navigation (app.navigation.NavigationHost). */
object HostLookup {
    @JvmStatic
    fun find(activity: FragmentActivity): Any = NavigationProvider.get(activity).controllerHolder
}
