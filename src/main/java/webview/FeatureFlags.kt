package webview

import androidx.webkit.internal.ApiFeature
import androidx.webkit.internal.WebViewFeatureInternal

/**
 * Facade: androidx.webkit's WebViewFeatureInternal under the name the app's code gives it, as far
 * as app.tasks.RunnableTask mode 2 reads it.
 */
object FeatureFlags {
    /** ASYNC_WEBVIEW_STARTUP: the WebView starts up on a background thread. */
    @JvmField
    val asyncUserAgent = Feature(WebViewFeatureInternal.ASYNC_WEBVIEW_STARTUP)

    /** A webkit feature; [isSupported] is whether the installed WebView has it. */
    class Feature(private val feature: ApiFeature) {
        fun isSupported(): Boolean = feature.isSupportedByWebView
    }
}
