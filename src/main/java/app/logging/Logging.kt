package app.logging

/**
 * The name app.logging.Logging for [logging.LoggerFactory].
 */
typealias Logging = logging.LoggerFactory
