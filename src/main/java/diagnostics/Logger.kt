package diagnostics

import logging.Logs

/**
 * Diagnostic messages, written to the debug log.
 */
object Logger {

    /** Logs a diagnostic message. */
    @JvmStatic
    fun log(message: String) = Logs.log(message)
}
