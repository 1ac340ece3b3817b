package callbacks

/** The name app.tasks.ObserverBinding gives [app.dispatch.RegistryCallback]. */
typealias RegisteredCallback = app.dispatch.RegistryCallback
