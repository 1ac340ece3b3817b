package app.logging

/**
 * The name app.logging.TaggedLogger for [logging.LoggerImpl].
 */
typealias TaggedLogger = logging.LoggerImpl
