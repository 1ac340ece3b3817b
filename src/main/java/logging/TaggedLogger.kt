package logging

/**
 * The name logging.TaggedLogger for [LoggerImpl].
 */
typealias TaggedLogger = LoggerImpl
