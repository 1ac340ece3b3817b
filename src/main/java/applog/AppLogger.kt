package applog

/**
 * The name applog.AppLogger for [logging.AppLogger].
 */
typealias AppLogger = logging.AppLogger
