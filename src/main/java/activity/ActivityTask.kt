package activity

/**
 * The name MainActivity gives [app.dispatch.MainActivityLifecycleAction]: 0 the pause work, 3 the
 * activity's bindings (activityHolder), 4 the video gallery's cancel, 5 the resume work. RunnableTask
 * calls it ActivityDepInjection (1 the field setup, 2 the layout refresh).
 */
typealias ActivityTask = app.dispatch.MainActivityLifecycleAction
