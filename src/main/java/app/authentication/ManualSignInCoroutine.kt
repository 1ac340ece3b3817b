/*
 * Runs manual sign-in at most once at a time, sharing the pending attempt with repeat callers. If
 * an automatic attempt is pending, it is awaited instead, and a false result goes to
 * onSignInFailed.
 */
package app.authentication

import androidx.fragment.app.FragmentActivity
import app.navigation.LifecycleHookObserver
import app.navigation.NavigationHost
import kotlinx.coroutines.CompletableDeferred
import lookup.HostLookup
import signin.SignInMode

suspend fun AuthenticationProvider.manualSignIn(activity: FragmentActivity) {
    manualSignInDeferred?.let {
        it.await()

        return
    }

    if (autoSignInDeferred == null) {
        manualSignInDeferred = CompletableDeferred()

        val host = HostLookup.bindHost(activity) as NavigationHost

        // The host and its lifecycle observer are attached only while the navigator has no host,
        // so repeat sign-ins add no extra observers.
        if (navigator.host == null) {
            navigator.host = host
            host.lifecycleOwner.lifecycle.addObserver(LifecycleHookObserver(navigator = navigator))
        }

        performSignIn(activity, SignInMode.MANUAL) {
            navigator.navigate(activity)
        }

        return
    }

    autoSignInDeferred?.let {
        if (!it.await()) {
            onSignInFailed(activity)
        }
    }
}
