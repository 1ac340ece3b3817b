package logging

/**
 * The name logging.Logger for [LoggerImpl].
 */
typealias Logger = LoggerImpl
