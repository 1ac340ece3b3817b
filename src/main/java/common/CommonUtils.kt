package common

import androidx.webkit.internal.WebViewGlueCommunicator

/**
 * Static helpers of several libraries in one class. Only checkThread is used: the first step of
 * androidx.webkit's WebView start-up (app.tasks.RunnableTask mode 2), which loads the WebView
 * provider's class loader on the calling thread.
 */
object CommonUtils {
    @JvmStatic
    fun checkThread() {
        WebViewGlueCommunicator.getWebViewClassLoader()
    }
}
