package core

import android.content.Context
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
    val connectivityObserver: ConnectivityObserver
) {
    /** The servers' base URL. */
    val baseUrlProvider = BaseUrlProvider(context)

    /** The parameters of every server request. */
    val commonQueryParams = CommonQueryParams(appInfo)

    /** The parameters of the game's web pages. */
    val webQueryParams = WebQueryParams(appInfo, PlayServices())

    /** Gives the base URL of the game's servers, which a resource sets. */
    class BaseUrlProvider(private val context: Context) {
        fun getBaseUrl(): String = context.getString(R.string.app_info_server_base_url)
    }

    /** Builds the query parameters every request to the game's servers carries. */
    class CommonQueryParams(private val appInfo: AppInfo) {
        /**
         * The app's and the device's parameters for the user [uid], in a fixed order, followed by
         * [extra] (which may replace one of them).
         */
        fun build(extra: Map<String, Any?>?, uid: String): Map<String, Any?> {
            val params = LinkedHashMap<String, Any?>()
            params["uid"] = uid
            params["appId"] = appInfo.appId
            params["appVersion"] = appInfo.appVersion
            params["platform"] = appInfo.platform
            params["osVersion"] = android.os.Build.VERSION.SDK_INT
            params["lang"] = appInfo.appLanguage
            params["country"] = appInfo.countryCode
            if (extra != null) params.putAll(extra)
            return params
        }
    }

    /** What the web pages' parameters are made of: the app's facts and the Play services. */
    class WebQueryParams(val appInfo: AppInfo, val component: PlayServices)

    /** Google Play services, as far as the app asks about them. */
    class PlayServices {
        private val availability = GmsAvailability.instance

        fun gmsAvailability(): GmsAvailability = availability
    }
}
