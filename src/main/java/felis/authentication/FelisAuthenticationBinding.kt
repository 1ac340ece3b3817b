/*
 * Adapts the game services client to the engine's authentication interface. Status queries such as
 * availability, connection, player name and ID pass straight through. Sign-in and sign-out run as
 * coroutines launched in the lifecycle scope, so the calls return at once and the work stops if
 * that scope is cancelled.
 */
package felis.authentication

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import app.gameservices.GameServices
import app.pelnero.SignInEventHandler
import app.pelnero.SignInStateHandler
import app.logging.Logging
import com.ixtenix.engine.authentication.AuthenticationBinding
import engine.bridge.NativeDialogBridge
import kotlinx.coroutines.launch

class FelisAuthenticationBinding(
    internal val activity: FragmentActivity,
    val scope: LifecycleCoroutineScope,
    internal val bridge: NativeDialogBridge,
    internal val gameServices: GameServices
) : AuthenticationBinding {

    internal val logger = Logging.forTag("FelisAuthenticationBinding")

    /**
     * Listener registration and the first state load both begin during construction, and each
     * handler holds a reference to this binding.
     */
    init {
        gameServices.bindListener(activity, SignInEventHandler(1, this))
        gameServices.loadData(activity, SignInStateHandler(1, this))
    }

    override fun isAvailable(): Boolean = gameServices.isAvailable()

    override fun isSignedIn(): Boolean = gameServices.isConnected()

    override fun getPlayerDisplayName(): String? = gameServices.getPlayerDisplayName()

    override fun getPlayerId(): String? = gameServices.getPlayerId()

    override fun isSignOutSupported(): Boolean = gameServices.isSignOutSupported()

    /**
     * Returns immediately; any outcome arrives through the flow launched in the lifecycle scope,
     * not through this call.
     */
    override fun signIn() {
        scope.launch {
            signInFlow(this@FelisAuthenticationBinding)
        }
    }

    override fun signOut() {
        scope.launch {
            signOutFlow(this@FelisAuthenticationBinding)
        }
    }
}
