package navigator

import app.navigation.NavigationHost

/**
 * Shows a destination of type [T] over the activity's navigation, once bound to its [host]
 * (app.authentication.SignInPopupNavigator: the sign-in popup).
 */
abstract class Navigator<T> {
    /** The navigation it goes through; null until bound, and again once the host is gone. */
    var host: NavigationHost? = null

    /** Shows [destination]. */
    abstract fun navigate(destination: T?)
}
