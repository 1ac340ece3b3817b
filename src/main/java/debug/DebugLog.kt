package debug

/**
 * The name debug.DebugLog for [logging.Logs].
 */
typealias DebugLog = logging.Logs
