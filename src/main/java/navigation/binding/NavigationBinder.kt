package navigation.binding

import callbacks.IndexedCallback
import enginepause.EnginePauseController
import navigation.Navigation
import navigation.impl.NavigationHandler
import navigation.impl.NavigationImpl

/**
 * Binds the game activity (MainActivity, as its engine pause control) to its navigation (app.dispatch.RunnableTask op 0): while a native screen
 * is open over the game the engine is paused, and it resumes when navigation is back home; each
 * screen shown is also given to the [IndexedCallback].
 */
object NavigationBinder {

    @JvmStatic
    fun bind(activity: EnginePauseController, navigation: Navigation, callback: IndexedCallback) {
        val impl = navigation as NavigationImpl
        impl.addHandler(impl.activity, EnginePauseHandler(activity, callback))
    }

    /** Holds one engine pause for as long as a screen other than home shows. */
    private class EnginePauseHandler(
        private val activity: EnginePauseController,
        private val callback: IndexedCallback,
    ) : NavigationHandler {

        private var pausedByNavigation = false

        override fun onDestinationChanged(destination: androidx.navigation.NavDestination, isHome: Boolean) {
            if (!isHome && !pausedByNavigation) {
                pausedByNavigation = true
                activity.pauseEngine()
            } else if (isHome && pausedByNavigation) {
                pausedByNavigation = false
                activity.resumeEngine()
            }
            callback(destination)
        }
    }
}
