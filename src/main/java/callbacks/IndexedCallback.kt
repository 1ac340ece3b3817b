package callbacks

import androidx.navigation.NavDestination
import logging.AppLogger

/**
 * A callback told of each screen the game activity's navigation shows (given to
 * navigation.binding.NavigationBinder.bind by app.dispatch.RunnableTask op 0), its job chosen by
 * [index]. 25: the screen is written to the crash-report log, so a report shows where the player was.
 */
class IndexedCallback(
    @JvmField val index: Int,
) : (NavDestination) -> Unit {

    override fun invoke(destination: NavDestination) {
        when (index) {
            SCREEN_LOG -> AppLogger.log("Navigation", "screen", destination.label ?: destination.id.toString())
            else -> AppLogger.log("Navigation", "destination ${destination.id}")
        }
    }

    private companion object {
        const val SCREEN_LOG = 25
    }
}
