package app.navigation

import android.os.Bundle
import navigation.EngineComponent
import navigation.NavigationTarget
import navigation.impl.NavigationImpl

/**
 * The game activity's navigation as the Java code uses it (engine requests in
 * app.dispatch.MainActivityDeferredAction, the navigate tasks of this package): the controller under
 * its obfuscated name, set by app.dispatch.RunnableTask op 0 once the navigation host exists, and
 * navigation to fixed targets. It is NavigationImpl.controllerHolder of [navigation], and the
 * activity's navigation.EngineComponent.
 */
class NavigationHost(
    @JvmField val navigation: NavigationImpl,
) : EngineComponent {

    /** The navigation host's controller (X2.D_2); null until the navigation host is set up. */
    @JvmField
    var navController: X2.D_2? = null

    /**
     * Shows [target]: when it is already on the back stack, the screens above it are closed;
     * otherwise it is opened with [args] (a Bundle, or null).
     */
    fun navigate(target: NavigationTarget, args: Any?) {
        if (navController == null) {
            throw UninitializedPropertyAccessException("lateinit property navController has not been initialized")
        }
        val controller = navigation.navController
        if (controller.currentDestination?.id == target.destinationId) return
        if (!controller.popBackStack(target.destinationId, false)) {
            navController!!.a(target.destinationId, args as Bundle?)
        }
    }
}
