@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.coroutines

import app.coroutines.internal.LockFreeNode
import kotlinx.coroutines.Job

internal abstract class JobNode : LockFreeNode(), JobStatus, Incomplete {
    lateinit var job: JobSupport

    override val isActive get() = true
    override fun getNodeList(): NodeList? = null

    open val parent: Job get() = job

    override fun toString() =
        "${javaClass.simpleName}@${this.toAddressString()}[job@${
            job.toAddressString()
        }]"

    abstract val isCancelling: Boolean

    abstract fun onCancellation(cause: Throwable)
}
