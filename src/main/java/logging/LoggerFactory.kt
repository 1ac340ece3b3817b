package logging

import a7.a_2
import a7.b_2

/**
 * Hands out tagged loggers. Also named logging.Loggers, app.logging.Loggers and
 * app.logging.Logging (typealiases).
 */
object LoggerFactory {

    /** Returns a logger for the tag. */
    fun getLogger(tag: String): a_2 = b_2.a(tag)

    /** Returns a logger for the tag. */
    fun get(tag: String): a_2 = b_2.a(tag)

    /** Returns a logger for the tag. */
    fun forTag(tag: String): a_2 = b_2.a(tag)
}
