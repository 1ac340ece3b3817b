package actions

/** The work a WorkManager executeAsync block runs (app.tasks.RunnableTask mode 6): a function with no result. */
typealias BlockingAction = () -> Unit
