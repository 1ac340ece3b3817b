package util

/**
 * The name util.Logger for [logging.Logs].
 */
typealias Logger = logging.Logs
