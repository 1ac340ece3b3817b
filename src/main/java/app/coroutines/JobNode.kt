/*
 * Base for nodes kept in a job's lock-free list, where each node can also stand as an incomplete
 * job state on its own. It reports itself active, has no node list of its own, and gives its
 * owning job as parent unless a subclass overrides that.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.coroutines

import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.Job
import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.NodeList
import kotlinx.coroutines.hexAddress

internal abstract class JobNode : LockFreeLinkedListNode(), Incomplete {
    /**
     * Must be assigned before parent or toString is read, or the lateinit access throws.
     */
    lateinit var job: JobSupport

    override val isActive get() = true
    override val list: NodeList? get() = null

    open val parent: Job get() = job

    override fun toString() =
        "${javaClass.simpleName}@${this.hexAddress}[job@${
            job.hexAddress
        }]"

    abstract val isCancelling: Boolean

    abstract fun onCancellation(cause: Throwable)
}
