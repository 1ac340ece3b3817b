package navigation.impl

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

/**
 * Told by [NavigationImpl] each time its destination changes (added with
 * NavigationImpl.addHandler). [isHome] is true when the destination is the graph's start, the
 * empty home over the game.
 */
fun interface NavigationHandler {
    fun onDestinationChanged(destination: NavDestination, isHome: Boolean)
}

/** Whether [destination] is the start destination of the graph it belongs to. */
internal fun isHomeDestination(destination: NavDestination): Boolean {
    val graph: NavGraph = destination.parent ?: return true
    return destination.id == graph.startDestinationId
}
