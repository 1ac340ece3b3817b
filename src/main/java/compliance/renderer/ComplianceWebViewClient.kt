package compliance.renderer

import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewAssetLoader

/** Serves the web app's pages from the app's assets and storage through [loader]. */
class ComplianceWebViewClient(private val loader: WebViewAssetLoader) : WebViewClient() {
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
        loader.shouldInterceptRequest(request.url)
}

/** The web app's chrome client: the WebView's defaults. */
class ComplianceWebChromeClient : WebChromeClient()
