package agents

import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult

/**
 * A callback of androidx.webkit's WebView start-up, chosen by [mode]; 0 (the only one)
 * hands the installed WebView's start-up result on to [callback].
 */
class ResultForwarder(
    @JvmField val mode: Int,
    @JvmField val callback: WebViewCompat.WebViewStartUpCallback,
) : WebViewCompat.WebViewStartUpCallback {

    override fun onSuccess(result: WebViewStartUpResult) {
        callback.onSuccess(result)
    }
}
