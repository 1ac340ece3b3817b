package startup

import android.os.SystemClock
import logging.Logs

/**
 * The start of the game in this process, as the game activity reports it: [onTaskRootStart] when
 * the activity starts as its task's root before the engine is up (a launch of the game), then
 * [onEngineInitialized] once the engine has loaded (engine.EngineState's flag turned true). The time
 * between the two is the game's start time, logged once per launch.
 */
object StartupState {
    /** When the last launch began (elapsed realtime, ms), or null when none is being timed. */
    @Volatile
    var launchStartedAt: Long? = null
        private set

    /** How long the last timed launch took (ms), or null before one finished. */
    @Volatile
    var lastStartDuration: Long? = null
        private set

    /** The game activity started as the root of its task while the engine was not up: a launch. */
    @JvmStatic
    fun onTaskRootStart() {
        launchStartedAt = SystemClock.elapsedRealtime()
        Logs.log("Startup", "launch started")
    }

    /** The engine has loaded; ends the launch being timed, if any. */
    @JvmStatic
    fun onEngineInitialized() {
        val start = launchStartedAt ?: return
        launchStartedAt = null
        val duration = SystemClock.elapsedRealtime() - start
        lastStartDuration = duration
        Logs.log("Startup", "engine initialized $duration ms after launch")
    }
}
