package util

/**
 * The name util.FileLogger for [logging.Logs].
 */
typealias FileLogger = logging.Logs
