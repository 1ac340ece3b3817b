package app.diagnostics

import logging.AppLogger

/**
 * The crash report's diagnostics as the splash screen writes them: custom keys (metadata entries of
 * a section) and log lines. Both go through [logging.AppLogger], the app's crash-report facade.
 */
object Diagnostics {
    /** Sets [key] of [section] to [value]. */
    @JvmStatic
    fun setCustomKey(section: String, key: String, value: Boolean) {
        AppLogger.log(section, key, value)
    }

    /** Logs [message] under [tag]. */
    @JvmStatic
    fun log(tag: String, message: String) {
        AppLogger.log(tag, message)
    }
}
