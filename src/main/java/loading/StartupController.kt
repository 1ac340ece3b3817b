package loading

import analytics.AnalyticsEvent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.AnalyticsProvider
import compliance.ConsentManager
import config.ConfigLoader
import engine.EngineState
import heartbeat.HeartbeatImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import logging.Logs
import performance.PerformanceTrackerImpl

/**
 * The game activity's startup sequence, which the loading screen is bound to. [start] (run by
 * [StartupJob] when the activity is created) makes the [checks] and reports those that failed, then
 * begins the remote-config load ([configLoader]). When the engine has loaded and asks for the
 * post-loading dialog, the loading screen runs [runOnFinish] in [scope]: it waits for the config
 * load, marks the engine as loaded (engine.EngineState), sends the startup's analytics on
 * [dispatcher] and hides the loading screen. Each step is timed in the performance tracker given
 * lazily ([performanceTracker]). The [heartbeat] the activity's setup started is stopped once the
 * activity finishes for good. [gdpr] is the app's consent manager: consent is the compliance code's,
 * which in this build never requires it, so the start doesn't wait for it; [isChina] tells the
 * region the start is made in.
 */
class StartupController(
    val activity: FragmentActivity,
    override val scope: CoroutineScope,
    val gdpr: ConsentManager,
    val configLoader: ConfigLoader,
    val checks: StartupChecks,
    val heartbeat: HeartbeatImpl,
    val isChina: Boolean,
    val analytics: AnalyticsProvider,
    val dispatcher: CoroutineDispatcher,
    val performanceTracker: dagger.Lazy<*>
) : LoadingSequenceListener {
    /** The checks that failed at [start]; empty before it. */
    @Volatile
    var failedChecks: List<String> = emptyList()
        private set

    /** Whether [start] has run. */
    @Volatile
    var started: Boolean = false
        private set

    /** Whether the sequence has finished (the loading screen was told to hide). */
    @Volatile
    var finished: Boolean = false
        private set

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                if (activity.isFinishing) {
                    heartbeat.stop()
                }
            }
        })
    }

    /** The first steps: the checks, then the config load begun. */
    suspend fun start() {
        Logs.log("Startup", "start (china: $isChina)")
        val failed = timed("StartupChecks") { checks.run() }
        failedChecks = failed
        failed.forEach { analytics.log(AnalyticsEvent("startup", "check-failed-$it")) }
        configLoader.start()
        started = true
        analytics.log(AnalyticsEvent("startup", "started"))
    }

    override suspend fun runOnFinish(onFinished: () -> Unit, onProgress: (Float) -> Unit) {
        onProgress(0f)
        timed("StartupConfig") { configLoader.await() }
        onProgress(0.5f)
        EngineState.onInitialized()
        analytics.log(AnalyticsEvent("startup", "finished"))
        withContext(dispatcher) { analytics.flush() }
        onProgress(1f)
        finished = true
        onFinished()
    }

    private suspend fun <T> timed(name: String, block: suspend () -> T): T {
        val tracker = performanceTracker.get() as PerformanceTrackerImpl
        val key = name + tracker.counter.getAndIncrement()
        tracker.startSection(key, name)
        try {
            return block()
        } finally {
            tracker.endSection(key, name)
        }
    }
}
