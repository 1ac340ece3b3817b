package app.splash

/**
 * The name SplashLogging for [SplashLog], which holds the splash screen's logger.
 */
typealias SplashLogging = SplashLog
