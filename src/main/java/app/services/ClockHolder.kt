package app.services

import app.di.AppComponentHolder

/**
 * Hands the app graph's session clock ([timing.Clock], the session manager) to code that has no
 * graph of its own: the news state registers for new sessions on it, and the news overlay reads
 * the current session number from it.
 *
 * Other names (typealiases): services.ClockHolder, clock.ClockHolder.
 */
object ClockHolder {
    /** The session clock of the app graph. */
    @JvmStatic
    fun getInstance(): Any = AppComponentHolder.clock()

    /** The session clock of the app graph; see [getInstance]. */
    @JvmStatic
    fun instance(): Any = getInstance()
}
