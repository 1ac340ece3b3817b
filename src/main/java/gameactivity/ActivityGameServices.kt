package gameactivity

import androidx.fragment.app.FragmentActivity
import app.gameservices.GameServices
import app.gameservices.SignInResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * The game services as one game activity uses them: the activity's scope and the dispatcher its
 * sign-in work runs on. A sign-in listener of kind 3 or more (SignInEventHandler) launches
 * [SignInSucceededJob] here when a player signs in, which records it for the activity.
 */
class ActivityGameServices(
    val activity: FragmentActivity,
    val gameServices: GameServices,
    val activityScope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
) {
    /** The last successful sign-in seen by this activity, or null before any. */
    @Volatile
    var lastSignIn: SignInResult? = null
        private set

    /** Whether a player signed in through this activity and is still signed in. */
    val isSignedIn: Boolean get() = lastSignIn != null && gameServices.isConnected()

    /** A player signed in: keep the outcome for the activity. */
    fun onSignedIn(result: SignInResult) {
        lastSignIn = result
    }
}
