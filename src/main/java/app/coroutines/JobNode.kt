package app.coroutines

import app.coroutines.internal.LockFreeNode
import app.coroutines.internal.Removed
import kotlinx.coroutines.Job

internal abstract class JobNode : LockFreeNode(), JobStatus, Incomplete {
    lateinit var job: JobSupport

    override val isActive get() = true
    override fun getNodeList(): NodeList? = null

    // Clears this node from the job's state, or marks it as removed in the job's node list
    override fun unlinkFromList() {
        val job = job
        while (true) {
            val state = JobSupport.stateUpdater.get(job)
            if (state !is JobNode) {
                if (state is Incomplete && state.getNodeList() != null) {
                    while (true) {
                        val next = LockFreeNode.nodeUpdater.get(this)
                        if (next is Removed) return
                        // A node whose next is itself is not in any list.
                        if (next === this) return
                        next as LockFreeNode
                        // The Removed marker is cached on next so each node gets one wrapper.
                        var removed = LockFreeNode.removedRefUpdater.get(next) as Removed?
                        if (removed == null) {
                            removed = Removed(next)
                            LockFreeNode.removedRefUpdater.set(next, removed)
                        }
                        do {
                            // Swapping next for its Removed marker deletes this node logically,
                            // and finishRemoval then unlinks it.
                            if (LockFreeNode.nodeUpdater.compareAndSet(this, next, removed)) {
                                next.finishRemoval()
                                return
                            }
                        } while (LockFreeNode.nodeUpdater.get(this) === next)
                    }
                }
                return
            }
            // Another single node is the state, so this node is not installed and there is nothing
            // to clear.
            if (state !== this) return
            do {
                // If another thread changes the state, the outer loop reads it again.
                if (JobSupport.stateUpdater.compareAndSet(job, state, EMPTY_ACTIVE)) return
            } while (JobSupport.stateUpdater.get(job) === state)
        }
    }

    open val parent: Job get() = job

    override fun toString() =
        "${javaClass.simpleName}@${this.toAddressString()}[job@${
            job.toAddressString()
        }]"

    abstract val isCancelling: Boolean

    abstract fun onCancellation(cause: Throwable)
}
