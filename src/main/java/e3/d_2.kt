// The project's own preload listener, under its obfuscated name e3.d_2 (the compiled code's merged
// callback class; app.preload.Preloader is its other name).
package e3

import androidx.webkit.WebViewStartUpResult
import results.ResultCallback

/**
 * The listener the splash screen's preload tasks (app.splash.StartupTask, under its other name
 * PreloadTask) report to: one object of the compiled code's merged callback class, told apart by
 * [kind] (11 for the splash screen's preloads, 10 for the web view's user-agent prefetch). As the
 * prefetch's [ResultCallback] (app.tasks.RunnableTask mode 2) it is told when the WebView has started up.
 */
class d_2(
    /** The compiled code's selector of the merged callback. */
    @JvmField val kind: Int,
) : ResultCallback {
    /** The WebView started up in the background: the prefetch is done, with nothing more to do. */
    override fun onSuccess(result: WebViewStartUpResult) {
    }
}
