package activity

/**
 * The name MainActivity gives [app.dispatch.MainActivityDeferredAction]: the deferred actions it posts
 * to the UI thread (0 send the logs, 1 and 3 go to the home screen, 2 the settings screen).
 */
typealias ActivityRunnable = app.dispatch.MainActivityDeferredAction
