package activity

/**
 * The name MainActivity gives [app.dispatch.RunnableTask]: op 0, with the saved-state bundle, is the
 * rest of onCreate (measured as OnCreateFelis).
 */
typealias ActivityStateTask = app.dispatch.RunnableTask
