package logging

/**
 * The tagged logger that [TagLoggerFactory.create] makes; Java code names it as a type. See [LoggerImpl].
 */
class TagLogger(tag: String) : LoggerImpl(tag)
