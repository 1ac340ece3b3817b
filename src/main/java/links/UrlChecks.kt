package links

import android.net.Uri

/** Which URLs the app opens outside itself (app.deeplink.UrlHandlerFactory's generic handler). */
object UrlChecks {
    /** Web links (http, https). */
    @JvmStatic
    fun isSupported(url: String): Boolean = Uri.parse(url).scheme?.lowercase() in setOf("http", "https")
}
