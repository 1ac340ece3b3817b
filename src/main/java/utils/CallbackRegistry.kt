package utils

/** The name app.tasks.ObserverBinding gives [registry.CallbackRegistry]. */
typealias CallbackRegistry = registry.CallbackRegistry
