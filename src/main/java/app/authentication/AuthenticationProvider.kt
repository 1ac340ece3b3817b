package app.authentication

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.analytics.AnalyticsProvider
import app.gameservices.ResultListener
import app.navigation.NavigationHost
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import signin.SignInError
import signin.SignInMode

/**
 * A store's sign-in, as the sign-in coroutines of this package run it (initialize, autoSignIn,
 * manualSignIn): the SDK's start, the automatic and manual sign-ins under way, and the popup that
 * signs the player in by hand. com.ixtenix.felis.authentication.uc.UcAuthentication is the UC
 * game SDK's.
 * Other name: auth.Authentication (for the Java code; UcAuthentication extends it).
 */
abstract class AuthenticationProvider {
    /** The automatic sign-in under way; null when none is. */
    var autoSignInDeferred: CompletableDeferred<Boolean>? = null

    /** The manual sign-in under way; null when none is. */
    var manualSignInDeferred: CompletableDeferred<Boolean>? = null

    /** The SDK's start under way; null when none is. */
    var sdkInitJob: Deferred<Unit>? = null

    /** Whether the SDK has started. */
    var sdkInitialized = false

    /** The sign-in popup. */
    val navigator = SignInPopupNavigator(this)

    /** Who hears of each sign-in and sign-out. */
    val listeners: MutableList<ResultListener> = ArrayList()

    abstract val analytics: AnalyticsProvider

    /**
     * Signs in as [mode] says, the SDK started first; [fallback] runs where the store can't sign in
     * that way by itself. The sign-in under way (the deferred of [mode]) ends with its outcome.
     */
    abstract suspend fun performSignIn(activity: FragmentActivity, mode: SignInMode, fallback: () -> Unit)

    /** Ends the sign-ins under way as failed and tells the listeners of [error]. */
    fun reportError(error: SignInError) {
        autoSignInDeferred?.complete(false)
        autoSignInDeferred = null
        manualSignInDeferred?.complete(false)
        manualSignInDeferred = null
        synchronized(listeners) { ArrayList(listeners) }.forEach { it.onFailed(error) }
    }

    /** Shows the sign-in popup, where the player signs in by hand. */
    fun showSignInPopup(activity: Activity) = navigator.navigate(activity)

    /** The automatic sign-in that a manual one waited on failed: the player signs in by hand. */
    fun onSignInFailed(activity: Activity) = showSignInPopup(activity)
}

/** The lifecycle owner of this navigation host: its activity. */
internal val NavigationHost.lifecycleOwner: LifecycleOwner get() = navigation.activity
