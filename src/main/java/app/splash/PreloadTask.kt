package app.splash

/** The name PreloadTask for [StartupTask], the splash screen's preload worker. */
typealias PreloadTask = StartupTask
