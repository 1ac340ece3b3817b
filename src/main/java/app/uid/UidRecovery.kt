package app.uid

import android.content.Context
import app.analytics.AnalyticsProvider
import app.identity.UidRetriever
import app.state.ApplicationState
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The app's UID at start: the one kept under "uid", else one recovered from a sibling app (same
 * signature) through its account, its content provider or its UID activity, in that order, else a
 * new one. The retriever keeps it and hands it to those waiting.
 */
class UidRecovery(
    private val context: Context,
    private val retriever: UidRetriever,
    private val analytics: AnalyticsProvider,
    private val applicationState: ApplicationState,
) {
    fun start(scope: CoroutineScope): Job = scope.launch { retriever.deliver(recover()) }

    suspend fun recover(): String {
        retriever.cachedUid()?.let { return it }
        val apps = InstalledApps(context)
        return attempt { AccountUidSource(context, apps, analytics).loadUid() }
            ?: attempt { ResolverUidSource(context, apps, analytics).loadUid() }
            ?: attempt { FileIntentSource(context, apps, analytics, applicationState).scanUid() }
            ?: UUID.randomUUID().toString()
    }

    /** A source that fails (this app unsigned, a sibling that breaks) gives no UID. */
    private suspend fun attempt(source: suspend () -> String?): String? = try {
        source()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
