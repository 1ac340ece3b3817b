package activity

import com.ixtenix.felis.MainActivity
import connectivity.ConnectionType
import connectivity.ConnectivityListener
import messaging.NativeDialogBridge

/**
 * MainActivity's connectivity listener, added once the engine is ready for messages
 * (readyToReceiveMessages), chosen by [mode]; 0 is the only one. Each change of the connection type
 * is sent to the engine as the code getInternetConnectionType gives (0 none, 1 Wi-Fi, 2 telephony),
 * in NativeInterface's _OnInternetConnectionTypeChanged.
 */
class ConnectivityChangeListener(
    @JvmField val mode: Int,
    @JvmField val activity: MainActivity,
) : (ConnectionType?) -> Unit, ConnectivityListener {
    override fun onConnectionTypeChanged(type: ConnectionType?) = invoke(type)

    override fun invoke(type: ConnectionType?) {
        val code = when (type) {
            ConnectionType.TELEPHONY -> 2
            ConnectionType.WIFI -> 1
            null -> 0
        }
        (activity.engineMessenger as NativeDialogBridge)
            .sendMessage("NativeInterface", "_OnInternetConnectionTypeChanged", code.toString())
    }
}
