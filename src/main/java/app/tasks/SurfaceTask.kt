package app.tasks

/** The task Media3 runs once a surface joined its sync group ([RunnableTask] mode 11). */
typealias SurfaceTask = Runnable
