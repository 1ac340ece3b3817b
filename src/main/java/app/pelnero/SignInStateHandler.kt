package app.pelnero

import app.gamedata.DataListener
import authentication.AuthenticationBinding
import nativebridge.EventSink

/**
 * The saved-data listener that a binding hands to the game services when it starts
 * (GameServices.loadData); [kind] decides what [owner] is, as in [SignInEventHandler]. Kind 1: the
 * authentication binding, which tells the engine the player's sign-in state once the game services
 * have loaded the player's data.
 */
class SignInStateHandler(val kind: Int, val owner: Any) : DataListener {

    /** The game services loaded the player's data: report whether a player is signed in. */
    override fun onDataLoaded() {
        when (kind) {
            1 -> {
                val owner = this.owner as AuthenticationBinding
                val method = if (owner.gameServices.isConnected()) "_OnSignIn" else "_OnSignOut"
                (owner.bridge as EventSink).emit("NativeInterface", method, "")
            }
        }
    }
}
