package heartbeat

import analytics.AnalyticsEvent
import app.analytics.AnalyticsProvider
import app.state.ApplicationState
import app.state.ApplicationStateImpl
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The app's heartbeat: while [enabled] and started, an analytics event ("session", "heartbeat")
 * every [intervalMillis] while the app is in the foreground, so that play time can be counted. One
 * for the process (di.FelisComponentImpl.heartbeatProvider); the game activity's setup enables and
 * starts it outside China, and starting it again while it beats does nothing.
 */
class HeartbeatImpl(
    private val analytics: AnalyticsProvider,
    private val applicationState: ApplicationState,
    private val scope: CoroutineScope,
    private val intervalMillis: Long = DEFAULT_INTERVAL_MILLIS
) {
    /** Whether the heartbeat may beat; [start] does nothing while false. */
    @Volatile
    var enabled: Boolean = false

    /** How many beats were sent in this process. */
    @Volatile
    var beats: Int = 0
        private set

    private var job: Job? = null

    /** Starts beating, unless disabled or already beating. */
    @Synchronized
    fun start() {
        if (!enabled || job?.isActive == true) return
        job = scope.launch {
            while (isActive && enabled) {
                delay(intervalMillis)
                if (enabled && inForeground()) {
                    beats++
                    analytics.log(AnalyticsEvent("session", "heartbeat"))
                }
            }
        }
    }

    /** Stops beating; [start] starts again. */
    @Synchronized
    fun stop() {
        job?.cancel()
        job = null
    }

    private fun inForeground(): Boolean =
        (applicationState as ApplicationStateImpl).lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    companion object {
        /** One beat a minute. */
        const val DEFAULT_INTERVAL_MILLIS = 60_000L
    }
}
