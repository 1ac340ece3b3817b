package compliance.renderer

import android.webkit.WebView
import com.a11.compliance.core.renderer.ComplianceWebViewActivity
import compliance.di.RestApiProvider
import kotlinx.coroutines.CoroutineDispatcher
import java.io.File

/**
 * The preference collector's WebView, its bridge and the activity that shows it, shared by the
 * renderer and [ComplianceWebViewActivity]; [dataDir] is where downloaded web bundles are unpacked.
 */
class WebViewManager(val mainCoroutineContext: CoroutineDispatcher, val dataDir: RestApiProvider<File>) {
    var webView: WebView? = null
    internal var jsBridge: ComplianceJsBridge? = null
    var renderActivity: ComplianceWebViewActivity? = null
    var webViewId: Int? = null
    /** The theme of the web app's native pickers. */
    var themeId: Int = 0
}
