// Facade: kotlinx.coroutines.flow.FlowCollector under the name that app/flow/ResumableStep gives it;
// `b` is emit, called with the caller's continuation as compiled code calls it.
package Xa

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias i_2 = FlowCollector<Any?>

/** emit: the value goes to the collector; COROUTINE_SUSPENDED while it waits, then [completion] resumes. */
@Suppress("UNCHECKED_CAST")
fun FlowCollector<Any?>.b(value: Any?, completion: Continuation<*>): Any? {
    val emit: suspend () -> Unit = { emit(value) }
    return emit.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
