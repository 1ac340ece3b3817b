package startuphelper

/**
 * The game activity's start, under the name the activity's setup (app.dispatch.RunnableTask op 0)
 * reads it by: the activity graph's startup.StartupHandler, whose [startup.StartupHandler.activity]
 * the startup flow is built for.
 */
typealias StartupHelperImpl = startup.StartupHandler
