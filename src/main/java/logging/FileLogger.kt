package logging

import android.util.Log

/**
 * Writes the debug log's lines; here they go to the Android log.
 */
class FileLogger {

    /** Writes one line. */
    fun log(message: String) {
        Log.d(TAG, message)
    }

    /** Writes one line. */
    fun write(message: String) {
        Log.d(TAG, message)
    }

    private companion object {
        const val TAG = "FileLogger"
    }
}
