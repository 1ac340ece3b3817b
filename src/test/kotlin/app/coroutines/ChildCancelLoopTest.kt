/*
 * Collects, through a sequence builder, every job that ChildCancelLoop yields for a JobSupport.
 * The test grows the parent from zero to two children, cancels what the walk found, and checks
 * that the walk then finds nothing.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutines

import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The copy of kotlinx.coroutines' children walk finds a job's children in its state, so they can be cancelled. */
class ChildCancelLoopTest {

    /**
     * The invoke extension runs inside the sequence's scope through with, and its yields become
     * the list.
     */
    private fun childrenOf(job: JobSupport) = sequence { with(ChildCancelLoop(job)) { invoke() } }.toList()

    @Test
    fun theWalkFindsAJobsChildrenAndTheyAreCancelled() {
        val parent = JobSupport(true)
        assertEquals(emptyList<Job>(), childrenOf(parent))
        val only = Job(parent)
        assertEquals(listOf(only), childrenOf(parent))
        val second = Job(parent)

        val children = childrenOf(parent)
        assertEquals(listOf(only, second), children)
        children.forEach { it.cancel() }
        assertTrue(only.isCancelled && second.isCancelled)
        // Once cancelled, the children are no longer found in the parent's state.
        assertEquals(emptyList<Job>(), childrenOf(parent))
    }
}
