package logging

/**
 * The name logging.Loggers for [LoggerFactory].
 */
typealias Loggers = LoggerFactory
