package ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import di.FelisComponent
import di.FelisComponentImpl
import com.ixtenix.engine.exception.EngineException
import logging.AppLogger

/**
 * Work MainActivity posts to the UI thread, chosen by [mode]:
 * - 1: rethrows an error the engine dispatched, [first] its message and [second] its stack trace
 *   (an array of lines), as an [EngineException] on the UI thread, so it crashes the app as a Java
 *   error would;
 * - 2: opens the URL [second] from the activity [first]: through the handler that
 *   app.deeplink.UrlHandlerFactory picks for it (internal links in the game's own screens, web links
 *   in another app), else in another app (ACTION_VIEW); a URL no app takes is logged.
 */
class UiRunnable(
    @JvmField val first: Any?,
    @JvmField val mode: Int,
    @JvmField val second: Any?,
) : Runnable {

    override fun run() {
        when (mode) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                throw EngineException.of(first as String, second as Array<String>)
            }
            else -> {
                val activity = first as Activity
                val handler = (activity as? FragmentActivity)?.let {
                    (FelisComponent.instance as? FelisComponentImpl)?.urlHandlerFactoryProvider?.get()?.createHandler(it, second as String)
                }
                if (handler != null) {
                    handler.open(second as String, null) { Unit }
                    return
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(second as String))
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    AppLogger.logException(e)
                }
            }
        }
    }
}
