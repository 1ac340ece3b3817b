package delegates

/**
 * A registration bound to a lifecycle (app.tasks.ObserverBinding): [start] registers it, [dispose]
 * takes it off again, [await] suspends until its lifecycle has started, and [onStarted] is told when
 * it has.
 */
interface ObserverSource {
    fun dispose()
    fun onStarted()
    suspend fun await()
    fun start()
}
