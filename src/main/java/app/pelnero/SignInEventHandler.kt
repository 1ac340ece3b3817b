/*
 * Reacts to game-services sign-in results in a way chosen by kind, and the kind also sets what
 * owner must be. Kind 0 registers listeners and starts a billing session. Kind 1 passes sign-in
 * and sign-out on to a native event sink. Kind 2 opens an achievements or leaderboard view that
 * was queued until sign-in. Any other kind launches a job in the activity's scope.
 */
package app.pelnero

import app.billing3.BillingConnection
import app.billing3.StartSessionJob
import app.coroutines.CoroutineBuilders
import app.gameservices.GameServicesDelegate
import app.gameservices.ResultListener
import app.gameservices.SignInError
import app.gameservices.SignInMode
import app.gameservices.SignInResult
import authentication.AuthenticationBinding
import app.util.CapturingListener
import gameactivity.ActivityGameServices
import gameactivity.SignInSucceededJob
import gameui.DialogHost
import nativebridge.EventSink

/**
 * Owner is cast to the type that kind needs, so a mismatched pair throws ClassCastException on the
 * first callback.
 */
class SignInEventHandler(val kind: Int, val owner: Any) : ResultListener {

    override fun onSucceeded(connectResult: SignInResult) {
        when (kind) {
            0 -> {
                val delegate = GameServicesDelegate.INSTANCE
                // Registers this handler with the game services only when they exist; the delegate
                // also gets a callback handler that wraps the owner.
                GameServicesDelegate.getGameServices()?.addListener(this)
                val owner = this.owner as CapturingListener
                delegate.addListener(GameCallbacksHandler(0, owner))
                // The owner's a must be a BillingConnection, and the session-start job runs in
                // that connection's own scope.
                val session = owner.a as BillingConnection
                CoroutineBuilders.launch(session.scope, block = StartSessionJob(session, null))
            }
            1 -> {
                val owner = this.owner as AuthenticationBinding
                (owner.bridge as EventSink).emit("NativeInterface", "_OnSignIn", "")
            }
            2 -> {
                val owner = this.owner as DialogHost
                // Serves at most one queued request for each success, in the order achievements,
                // then leaderboard index, then leaderboard id. Each is cleared once opened, and -1
                // or empty means none is queued.
                if (owner.pendingAchievements) {
                    owner.openAchievements()
                    owner.pendingAchievements = false
                } else if (owner.pendingLeaderboardIndex != -1) {
                    owner.openLeaderboard(owner.pendingLeaderboardIndex)
                    owner.pendingLeaderboardIndex = -1
                } else if (!owner.pendingLeaderboardId.isEmpty()) {
                    owner.openLeaderboard(owner.pendingLeaderboardId)
                    owner.pendingLeaderboardId = ""
                }
            }
            else -> {
                val owner = this.owner as ActivityGameServices
                CoroutineBuilders.launch(
                    owner.activityScope,
                    owner.dispatcher,
                    block = SignInSucceededJob(owner, connectResult, null),
                )
            }
        }
    }


    override fun onFailed(error: SignInError) {
        // Failures are ignored for kind 0 and for any kind above 2.
        when (kind) {
            0 -> {
            }
            1 -> {
                val owner = this.owner as AuthenticationBinding
                val mode = error.mode
                // An automatic sign-in failure is not reported while game services are enabled.
                if (mode == SignInMode.AUTOMATIC && owner.gameServices.isEnabled()) {
                    return
                }

                (owner.bridge as EventSink).emit("NativeInterface", "_OnSignOut", "")
            }
            2 -> {
                // A failure throws away every queued request, so a later success does not open any
                // of them.
                val owner = this.owner as DialogHost
                owner.pendingAchievements = false
                owner.pendingLeaderboardId = ""
                owner.pendingLeaderboardIndex = -1
            }
        }
    }
}
