package runnables

import worktasks.IndexedTask

/**
 * One of WorkManager's internal runnables, chosen by [mode]; 28 runs [task] (the body of a
 * database transaction, as app.dispatch.RunnableTask op 9 hands it to runInTransaction).
 */
class TaskRunnable(@JvmField val mode: Int, @JvmField val task: IndexedTask) : Runnable {
    override fun run() {
        task.invoke()
    }
}
