package performance

/**
 * Times named steps of the app's start and of the game screen's lifecycle.
 *
 * Other name: app.performance.PerformanceTracker (a sub-interface, for Java).
 */
interface PerformanceTracker {

    /** Runs [block] as a section named [name] plus a running number, and returns its result. */
    fun <T> measure(name: String, block: () -> T): T
}
