package core

import android.content.Context
import app.deviceparams.ParamsBuilder
import com.ixtenix.felis.R
import connectivity.ConnectivityObserver
import gms.GmsAvailability

/**
 * What the engine needs to talk to the game's servers: the device's network, the servers' base
 * URL, the query parameters every request carries, and those of the web pages the game opens.
 */
class Networking(
    context: Context,
    appInfo: AppInfo,
    /** The device's network: whether there is one, and of which kind. */
    val connectivityObserver: ConnectivityObserver,
    /** The parameters of every server request (the app graph's builder of them). */
    val commonQueryParams: ParamsBuilder,
) {
    /** The servers' base URL. */
    val baseUrlProvider = BaseUrlProvider(context)

    /** The parameters of the game's web pages. */
    val webQueryParams = WebQueryParams(appInfo, PlayServices())

    /** Gives the base URL of the game's servers, which a resource sets. */
    class BaseUrlProvider(private val context: Context) {
        fun getBaseUrl(): String = context.getString(R.string.app_info_server_base_url)
    }

    /** What the web pages' parameters are made of: the app's facts and the Play services. */
    class WebQueryParams(val appInfo: AppInfo, val component: PlayServices)

    /** Google Play services, as far as the app asks about them. */
    class PlayServices {
        private val availability = GmsAvailability.instance

        fun gmsAvailability(): GmsAvailability = availability
    }
}
