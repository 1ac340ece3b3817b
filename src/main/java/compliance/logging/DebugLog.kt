package compliance.logging

/**
 * The name compliance.logging.DebugLog for [logging.Logs].
 */
typealias DebugLog = logging.Logs
