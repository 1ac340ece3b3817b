/*
 * Casts ResumableStep(3, null) to the lambda that transformWhile takes, and feeds it a flow of
 * WorkInfo. The infos are expected through the first finished state and none after it. A null
 * first element stops the flow with nothing emitted.
 */
package app.flow

import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkInfo.State
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.UUID

/** ResumableStep (kind 1) as the step of a work's info flow: the infos until the work has finished. */
class ResumableStepTest {

    private val id = UUID.randomUUID()
    /**
     * Only the state varies; the tags, data and counts are empty or zero.
     */
    private fun info(state: State) = WorkInfo(id, state, emptySet(), Data.EMPTY, Data.EMPTY, 0, 0)

    @Suppress("UNCHECKED_CAST")
    private val step get() = ResumableStep(3, null) as suspend FlowCollector<Any?>.(Any?) -> Boolean

    @Test
    fun aWorksInfosFollowUntilItHasFinished() = runBlocking {
        val infos = flowOf<Any?>(info(State.ENQUEUED), info(State.RUNNING), info(State.FAILED), info(State.RUNNING))
        // FAILED counts as finished, so it is emitted and the RUNNING after it is not.
        assertEquals(listOf(State.ENQUEUED, State.RUNNING, State.FAILED), infos.transformWhile(step).toList().map { (it as WorkInfo).state })

        assertEquals(emptyList<Any?>(), flowOf<Any?>(null, info(State.RUNNING)).transformWhile(step).toList())
    }
}
