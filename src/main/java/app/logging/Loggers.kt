package app.logging

/**
 * The name app.logging.Loggers for [logging.LoggerFactory].
 */
typealias Loggers = logging.LoggerFactory
