package app.billing3

import android.os.SystemClock
import app.coroutines.CoroutineBuilders
import app.pelnero.SignInEventHandler
import app.device.AnalyticsEvent
import app.gameservices.GameServicesDelegate
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps connection with billing provider.
 */
class BillingConnection(
    val scope: CoroutineScope,
    private val analytics: AnalyticsProvider,
) : BillingServiceConnection {
    lateinit var connectionProvider: ConnectionProvider

    /** Called each time a session starts (the billing core then loads its products again). */
    var connectionCallback: () -> Unit = {}

    @JvmField
    var connected = false
    @JvmField
    var connectDeferred: CompletableDeferred<Unit>? = null
    private val listener = app.util.CapturingListener(this)

    /**
     * Suspends until connection is established or failed.
     */
    private suspend fun connect() {
        // Once connected, returns at once without connecting; the caller's block still runs.
        if (connected) {
            return
        }
        // Reuse a connection attempt that is already in progress
        connectDeferred?.let {
            // Concurrent callers share one attempt and receive its result or exception.
            return it.await()
        }
        // Stored before the first suspension point so later callers join this attempt.
        val deferred = CompletableDeferred<Unit>().also {
            connectDeferred = it
        }

        val startTime = SystemClock.elapsedRealtime()
        // Throws if the environment connection has not been initialized
        connectionProvider.connection.environmentConnection

        // Counts as signed in only when connected and the player id is non-empty.
        val isSignedIn = GameServicesDelegate.instance.isConnected()
                && !GameServicesDelegate.instance.getPlayerId().isNullOrEmpty()

        if (isSignedIn) {
            CoroutineBuilders.launch(scope, block = StartSessionJob(this@BillingConnection, null))
        } else {
            SignInEventHandler(0, listener).apply {
                GameServicesDelegate.getDelegate()?.addListener(this)
            }
        }
        try {
            // Suspends until the deferred is completed elsewhere.
            deferred.await()
            connectionCallback()
            analytics.log(AnalyticsEvent((SystemClock.elapsedRealtime() - startTime), true, null, 15))
        } catch (exception: BillingException) {
            analytics.log(AnalyticsEvent((SystemClock.elapsedRealtime() - startTime), false, exception.message, 15))
            throw exception
        }
    }

    /**
     * The block runs only after connect returns, in the scope's context.
     */
    override suspend fun <T> withConnection(block: suspend () -> T): T =
        withContext(scope.coroutineContext) {
            connect()
            block()
        }
}
