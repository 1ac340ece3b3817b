package util

/**
 * The name util.DebugLog for [logging.Logs].
 */
typealias DebugLog = logging.Logs
