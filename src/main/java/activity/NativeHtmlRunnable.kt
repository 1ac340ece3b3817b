package activity

import com.ixtenix.felis.MainActivity
import com.ixtenix.felis.ui.webview.WebViewFragment
import logging.AppLogger

/**
 * Shows the engine's native HTML page [what] (MainActivity.showNativeHtml): the link of that name in
 * the activity's nativeHtmlLinks (from the native-HTML links string array), in a [WebViewFragment]
 * over the game, in [orientation]. A name with no link is logged and shows nothing.
 */
class NativeHtmlRunnable(
    @JvmField val activity: MainActivity,
    @JvmField val what: String,
    @JvmField val orientation: Int,
) : Runnable {

    override fun run() {
        val url = activity.nativeHtmlLinks[what]
        if (url == null) {
            AppLogger.log("MainActivity", "showNativeHtml: no link for $what")
            return
        }
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, WebViewFragment.newInstance(url, orientation), WebViewFragment.TAG)
            .addToBackStack(WebViewFragment.TAG)
            .commit()
    }
}
