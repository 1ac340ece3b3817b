package logging

/**
 * A logger named by its tag. Also named logging.TaggedLogger, app.logging.TaggedLogger and
 * logging.Logger (typealiases), and [TagLogger] (the subclass that [TagLoggerFactory] makes).
 */
open class LoggerImpl(val tag: String) {

    /** The name the native log writes under: the tag. */
    val delegate: String
        get() = tag
}
