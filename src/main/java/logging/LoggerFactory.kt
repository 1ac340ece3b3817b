package logging

/**
 * Hands out tagged loggers. Also named logging.Loggers, app.logging.Loggers and
 * app.logging.Logging (typealiases).
 */
object LoggerFactory {

    /** Returns a logger for the tag. */
    fun getLogger(tag: String): TagLogger = TagLoggerFactory.create(tag)

    /** Returns a logger for the tag. */
    fun get(tag: String): TagLogger = TagLoggerFactory.create(tag)

    /** Returns a logger for the tag. */
    fun forTag(tag: String): TagLogger = TagLoggerFactory.create(tag)
}
