/*
 * Runs automatic sign-in at most once at a time, coordinating with manual sign-in through the
 * provider's two shared deferreds. A repeat call waits on the pending automatic attempt, and a
 * pending manual attempt is awaited instead.
 */
package app.authentication

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CompletableDeferred
import signin.SignInError
import signin.SignInMode

suspend fun AuthenticationProvider.autoSignIn(activity: FragmentActivity) {
    autoSignInDeferred?.let {
        it.await()

        return
    }

    if (manualSignInDeferred == null) {
        autoSignInDeferred = CompletableDeferred()

        performSignIn(activity, SignInMode.AUTOMATIC) {
            reportError(
                SignInError(
                    1205,
                    message = "store do not support automatic sign in",
                    signInMode = SignInMode.AUTOMATIC
                )
            )
        }

        return
    }

    // When a manual attempt is already pending, its result decides the outcome: false shows the
    // sign-in popup, and true ends here.
    manualSignInDeferred?.let {
        if (!it.await()) {
            showSignInPopup(activity)
        }
    }
}
