package share

/**
 * The name MainActivity gives [app.tasks.RunnableTask]: mode 3 opens the share sheet for a text
 * (ShareRunnable(activity, title, body, 3)).
 */
typealias ShareRunnable = app.tasks.RunnableTask
