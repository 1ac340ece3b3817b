package lookup

import androidx.fragment.app.FragmentActivity
import navigation.NavigationProvider

/** Finds the navigation host of an activity. */
object HostLookup {
    /** The activity's navigation host (app.navigation.NavigationHost), made with its navigation. */
    fun bindHost(activity: FragmentActivity): Any = NavigationProvider.get(activity).controllerHolder
}
