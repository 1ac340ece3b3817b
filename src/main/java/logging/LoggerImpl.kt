package logging

/**
 * A logger named by its tag. Also named logging.TaggedLogger, app.logging.TaggedLogger and
 * logging.Logger (typealiases), and a7.a_2 (the subclass that the factory a7.b_2 makes).
 */
open class LoggerImpl(val tag: String) {

    /** The name the native log writes under: the tag. */
    val delegate: String
        get() = tag
}
