package app.network

import android.content.Context
import android.content.SharedPreferences
import app.state.ApplicationState
import com.ixtenix.felis.R

/**
 * The base URL of the app's servers: the one the last remote-config load was answered from
 * ([onAppBaseUrlSelected], kept in the preferences), else the app's server resource. Requests the
 * app addresses to localhost go there (app.headers.LocalhostRewriteInterceptor).
 */
class BaseUrlSelector(
    private val context: Context,
    private val preferences: SharedPreferences,
    val appState: ApplicationState,
) {
    val baseUrl: String
        get() = preferences.getString(KEY, null) ?: context.getString(R.string.app_info_server_base_url)

    /** Keeps [url], which answered the remote config, as the base URL. */
    fun onAppBaseUrlSelected(url: String) {
        preferences.edit().putString(KEY, url).apply()
    }

    private companion object {
        const val KEY = "BaseUrl.selected"
    }
}
