package webview

import agents.UserAgentRequest
import androidx.webkit.WebViewCompat
import androidx.webkit.internal.WebViewGlueCommunicator

/**
 * Facade: androidx.webkit's WebViewProviderFactory (WebViewGlueCommunicator.getFactory()) under the
 * name the app's code gives it; [shared] hands each call on to the installed WebView's factory.
 */
class UserAgentProvider private constructor() {

    /** Starts the WebView up as [request] says, and tells [callback] when it has. */
    fun requestUserAgent(request: UserAgentRequest, callback: WebViewCompat.WebViewStartUpCallback) {
        WebViewGlueCommunicator.getFactory().startUpWebView(request.config, callback)
    }

    companion object {
        @JvmField
        val shared = UserAgentProvider()
    }
}
