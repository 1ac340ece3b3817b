package logging

import android.util.Log

/**
 * The debug log: a switch, the file logger written while it is on, and plain debug messages.
 * Also named compliance.logging.DebugLog, util.DebugLog, debug.DebugLog, util.Logger and
 * util.FileLogger (typealiases).
 */
object Logs {

    private const val TAG = "Debug"

    /** Whether debug logging is on. */
    @JvmField
    var enabled = false

    /** Where debug lines go while logging is on. */
    @JvmField
    var fileLogger = FileLogger()

    /** Whether debug logging is on. */
    val isEnabled: Boolean
        get() = enabled

    /** Whether debug logging is on. */
    val isLogging: Boolean
        get() = enabled

    /** Logs a debug message. */
    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    /** Logs a debug message under a tag. */
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
