package app.dispatch

/**
 * The name [RunnableTask] gives [MainActivityLifecycleAction]: 1 fills the activity's fields from its
 * bindings, 2 refreshes its layout.
 */
typealias ActivityDepInjection = MainActivityLifecycleAction
