package webview

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixtenix.felis.ui.webview.WebViewFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Started when [fragment]'s page failed to load (app.dispatch.RunnableTask op 1), in the fragment
 * view's lifecycle scope: waits until [activity]'s device is online, then hides the error and loads
 * the page again. It ends with the fragment's view.
 */
class WebViewRetryJob(
    @JvmField val fragment: WebViewFragment,
    @JvmField val activity: FragmentActivity,
    @Suppress("unused") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (!isOnline(activity)) {
            delay(RETRY_INTERVAL_MS)
        }
        val binding = fragment.binding ?: return
        fragment.errorView.visibility = View.GONE
        fragment.progressBar.visibility = View.VISIBLE
        binding.webView.visibility = View.VISIBLE
        binding.webView.reload()
    }

    private fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private companion object {
        const val RETRY_INTERVAL_MS = 2_000L
    }
}
