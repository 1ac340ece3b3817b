package navigation.impl

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.navigation.NavigationHost
import java.util.concurrent.CopyOnWriteArrayList
import navigation.Navigation

/**
 * The game activity's navigation: the navigation host fragment's controller shown in
 * [navContainer] over the game, and the handlers told of each destination change. One per activity
 * (navigation.NavigationProvider); also named nav.NavigationImpl (MainActivity). app.dispatch.RunnableTask
 * op 0 inflates the container, registers [containerHandler] and sets [navController]; op 12 pops
 * its back stack. [controllerHolder] is the same navigation as the Java side's
 * app.navigation.NavigationHost.
 */
class NavigationImpl(
    @JvmField val activity: FragmentActivity,
) : Navigation, NavController.OnDestinationChangedListener {

    /** The activity's context (its resources decide, for example, whether fragment state is kept). */
    val context: Context get() = activity

    /** The inflated navigation container (layout felis_navigation_container). */
    lateinit var navContainer: View

    /** The navigation host fragment's controller. */
    lateinit var navController: NavController

    /** Shows and hides [navContainer] with the destination; null when the container is always shown. */
    @JvmField
    var containerHandler: ContainerHandler? = ContainerHandler()

    /** The navigation as the Java code (deep links, engine requests) uses it. */
    @JvmField
    val controllerHolder: NavigationHost = NavigationHost(this)

    private val handlers = CopyOnWriteArrayList<NavigationHandler>()

    /**
     * Adds [handler] for [activity]'s destination changes; it is told the current destination at
     * once if there is one. A null handler (none set) adds nothing.
     */
    fun addHandler(activity: FragmentActivity, handler: NavigationHandler?) {
        if (handler == null || activity !== this.activity || handlers.contains(handler)) return
        handlers.add(handler)
        if (::navController.isInitialized) {
            navController.currentDestination?.let { handler.onDestinationChanged(it, isHomeDestination(it)) }
        }
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        controllerHolder.onDestinationChanged(controller)
        val isHome = isHomeDestination(destination)
        for (handler in handlers) {
            handler.onDestinationChanged(destination, isHome)
        }
    }

    override fun handleBackPressed(): Boolean {
        if (!::navController.isInitialized) return false
        val destination = navController.currentDestination ?: return false
        if (isHomeDestination(destination)) return false
        return navController.popBackStack()
    }
}
