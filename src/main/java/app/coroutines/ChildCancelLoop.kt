/*
 * Lists the child jobs held in a job's current state from inside a sequence builder. A single
 * child handle yields its one child, an incomplete state with a node list yields the child of each
 * child handle node in it, and any other state yields nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.coroutines

import kotlinx.coroutines.Job
import kotlinx.coroutines.ChildHandleNode
import kotlinx.coroutines.Incomplete

class ChildCancelLoop(
    val job: JobSupport
) {

    // Yields every child job attached to the job's current state
    suspend fun SequenceScope<Job>.invoke() {
        val state = JobSupport.stateUpdater.get(job)
        when (state) {
            is ChildHandleNode -> {
                yield(state.childJob)
            }

            is Incomplete -> {
                // An incomplete state without a node list has no children to yield.
                val list = state.list ?: return
                var node = list.nextNode

                // The list links back to itself, so the walk stops on reaching the head again, and
                // nodes that are not child handles are skipped.
                while (node != list) {
                    if (node is ChildHandleNode) {
                        yield(node.childJob)
                    }

                    node = node.nextNode
                }
            }

            else -> return
        }
    }

}
