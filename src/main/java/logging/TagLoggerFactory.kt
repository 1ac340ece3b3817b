package logging

/**
 * Makes tagged loggers.
 */
object TagLoggerFactory {

    /** Returns a logger for the tag. */
    @JvmStatic
    fun create(tag: String): TagLogger = TagLogger(tag)
}
