package app.services

import app.di.AppComponentHolder
import app.performance.PerformanceTracker

/**
 * Hands the app graph's session clock ([timing.Clock], the session manager) to code that has no
 * graph of its own: the news state registers for new sessions on it, and the news overlay reads
 * the current session number from it. The splash screen's preloads read the graph's session values
 * and performance tracker from it too.
 *
 * Other names (typealiases): services.ClockHolder, clock.ClockHolder, app.time.ClockHolder.
 */
object ClockHolder {
    /** The session clock of the app graph. */
    @JvmStatic
    fun getInstance(): Any = AppComponentHolder.clock()

    /** The session clock of the app graph; see [getInstance]. */
    @JvmStatic
    fun instance(): Any = getInstance()

    /** The session and device values of the app graph (an app.device.AppSessionInfo). */
    @JvmStatic
    fun getSessionInfo(): Any = AppComponentHolder.environment()

    /** The performance tracker of the app graph. */
    @JvmStatic
    fun getPerformanceTracker(): PerformanceTracker = core.Felis.performanceTracker() as PerformanceTracker

    /** The remote config of the app graph (its config reader). */
    @JvmStatic
    fun getConfig(): Any = AppComponentHolder.config()
}
