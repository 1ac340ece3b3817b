package app.preload

import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult

/**
 * The listener the splash screen's preload tasks (app.splash.StartupTask, also named PreloadTask)
 * report to, told apart by [kind] (11 for the splash screen's preloads, 10 for the web view's
 * user-agent prefetch). As the prefetch's WebView start-up callback (app.tasks.RunnableTask mode 2)
 * it is told when the WebView has started up.
 */
class Preloader(
    /** Which preload this listener serves: 11 the splash screen's, 10 the web view's prefetch. */
    @JvmField val kind: Int,
) : WebViewCompat.WebViewStartUpCallback {
    /** The WebView started up in the background: the prefetch is done, with nothing more to do. */
    override fun onSuccess(result: WebViewStartUpResult) {
    }
}
