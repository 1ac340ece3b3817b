package app.util

import logging.TagLogger
import android.os.SystemClock

/** Times work and logs how long it took. */
object Timing {
    /** Runs [block] and logs "[name]: N ms" to [logger]. */
    fun <T> measure(logger: TagLogger, name: String, block: () -> T): T {
        val start = SystemClock.elapsedRealtime()
        try {
            return block()
        } finally {
            logging.Logs.log(logger.tag, "$name: ${SystemClock.elapsedRealtime() - start} ms")
        }
    }
}
