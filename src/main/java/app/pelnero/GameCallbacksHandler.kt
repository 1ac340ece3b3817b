package app.pelnero

import app.billing3.BillingConnection
import app.gameservices.FailureResult
import app.gameservices.GameServicesDelegate
import app.gameservices.ResultListener
import app.gameservices.SuccessResult
import app.util.CapturingListener

/**
 * A game-services listener that [SignInEventHandler] adds once a sign-in succeeded; [kind] decides
 * what [owner] holds. Kind 0: the billing connection (field a) waiting for the player, whose later
 * sign-ins and sign-outs need nothing more from billing, so this listener only takes itself off the
 * game services when the player signs out again.
 */
class GameCallbacksHandler(val kind: Int, val owner: CapturingListener) : ResultListener {

    override fun onSucceeded(successResult: SuccessResult) {
    }

    override fun onFailed(failureResult: FailureResult) {
        when (kind) {
            0 -> if (owner.a is BillingConnection) GameServicesDelegate.INSTANCE.removeListener(this)
        }
    }
}
