package app.util

import a7.a_2
import android.os.SystemClock

/** Times work and logs how long it took. */
object Timing {
    /** Runs [block] and logs "[name]: N ms" to [logger]. */
    fun <T> measure(logger: a_2, name: String, block: () -> T): T {
        val start = SystemClock.elapsedRealtime()
        try {
            return block()
        } finally {
            logging.Logs.log(logger.tag, "$name: ${SystemClock.elapsedRealtime() - start} ms")
        }
    }
}
