package activity

/**
 * The name MainActivity gives [app.dispatch.AppInfoHolder]: the environment, the activity's
 * lifecycle scope ([app.dispatch.AppInfoHolder.lifecycle]) and the dispatcher
 * ([app.dispatch.AppInfoHolder.dispatcher]) of the screen-metadata tasks.
 */
typealias ScreenMetadataTracker = app.dispatch.AppInfoHolder
