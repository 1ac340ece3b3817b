package navigation

import androidx.fragment.app.FragmentActivity

/**
 * Gives an activity its [EngineComponent]: the navigation host of the activity's navigation (see
 * [NavigationProvider]), so the engine's requests (for example app.dispatch.MainActivityDeferredAction
 * going home) move the same navigation the activity shows.
 */
object EngineComponentFactory {

    @JvmStatic
    fun from(activity: FragmentActivity): EngineComponent =
        NavigationProvider.get(activity).controllerHolder
}
