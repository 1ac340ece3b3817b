package deeplink

import android.content.Context
import java.util.ServiceLoader

/**
 * Where the engine's deep links and in-app event data come from: link-attribution handlers that
 * the app may ship (loaded once, on first use, as services of [Handler]). This build ships none,
 * so the engine gets no deep link and empty event data.
 */
object DeepLinks {
    /** A source of deep links or in-app event data, such as a link-attribution SDK. */
    interface Handler

    /** A source of in-app event data. */
    interface InAppEventHandler : Handler

    /** A source of deep links. */
    interface DeepLinkHandler : Handler

    /** The application context the handlers work with; set once by the first caller. */
    @JvmStatic
    var context: Context? = null

    /** The in-app event handler the app ships; null when it ships none. */
    @JvmStatic
    val inAppEventHandler: Lazy<InAppEventHandler?> = lazy { load(InAppEventHandler::class.java) }

    /** The deep-link handler the app ships; null when it ships none. */
    @JvmStatic
    val deepLinkHandler: Lazy<DeepLinkHandler?> = lazy { load(DeepLinkHandler::class.java) }

    private fun <T : Handler> load(type: Class<T>): T? =
        ServiceLoader.load(type, type.classLoader).firstOrNull()
}
