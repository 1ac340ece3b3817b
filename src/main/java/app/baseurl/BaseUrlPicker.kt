package app.baseurl

import androidx.lifecycle.coroutineScope
import app.remoteconfig.PaidUserCheckerImpl
import app.retry.DelayedRetryCoroutine
import app.retry.RetryFetchCoroutine
import app.state.ApplicationState
import app.state.ApplicationStateImpl
import felis.services.DispatcherHolder
import felis.services.ForegroundObserver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Tries the config servers' base URLs [urls] in turn; the one that answers is reported to
 * [onBaseUrlSelected].
 */
internal class BaseUrlPicker(
    private val appState: ApplicationState,
    private val urls: List<String>,
    private val onBaseUrlSelected: (String) -> Unit,
) {
    /**
     * Runs [block] with each base URL in turn until one gives its result. When none does, the last
     * failure is thrown, and the config is fetched again once [dispatcherHolder] hears that the
     * network is back.
     */
    suspend fun <T> pick(
        dispatcherHolder: DispatcherHolder?,
        paidUserChecker: PaidUserCheckerImpl,
        block: suspend (String) -> T,
    ): T {
        var failure: Exception = IllegalStateException("No base URL to try")
        for (url in urls) {
            try {
                val result = block(url)
                onBaseUrlSelected(url)
                return result
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                failure = e
            }
        }
        dispatcherHolder?.addListener(RetryWhenOnline(dispatcherHolder))
        throw failure
    }

    /** Fetches the config again (within the retry's time) the first time the network is back. */
    private inner class RetryWhenOnline(private val holder: DispatcherHolder) : ForegroundObserver {
        override fun onForeground() {
            holder.removeListener(this)
            (appState as ApplicationStateImpl).lifecycle.coroutineScope.launch {
                runCatching { DelayedRetryCoroutine.execute { RetryFetchCoroutine.execute() } }
            }
        }
    }
}
