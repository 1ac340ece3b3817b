/*
 * Runs one suspending step in one of two modes chosen by kind. Mode 0 reads the result held by an
 * InstalledAppsCoroutine and passes it to a stored two-argument suspending callback. Mode 1 hands
 * a WorkInfo to a runner and then reports whether that work is still unfinished. invoke copies its
 * inputs into a fresh instance and starts it through m(Unit). m is a two-state machine: state 1 is
 * set before the only suspending call, so a resumed instance goes straight to finishing.
 */
package app.flow

import androidx.work.WorkInfo
import Xa.b
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

@Suppress("ABSTRACT_CLASS_MEMBER_NOT_IMPLEMENTED", "CONFLICTING_INHERITED_JVM_DECLARATIONS") // invokeSuspend: ya.i_2 hands it to m
class ResumableStep private constructor(
    val kind: Int,
    arity: Int,
    completion: Continuation<Any?>?,
) : ya.i_2(arity, completion), Function3<Any?, Any?, Any?, Any?> {
    /**
     * 0 means not yet started and 1 means the suspending call has been made; m throws on any other
     * value.
     */
    var state = 0
    var receiver: Any? = null
    var callback: Any? = null

    constructor(arity: Int, completion: Continuation<Any?>?) : this(1, arity, completion)

    /**
     * Fixes kind 0 and arity 3, matching the three arguments that invoke receives.
     */
    constructor(receiver: InstalledAppsCoroutine, callback: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) : this(0, 3, completion) {
        this.receiver = receiver
        this.callback = callback
    }

    /** create with one value: a three-argument lambda has none (as the compiler leaves it). */
    override fun l(value: Any?, completion: wa.d_2<Any?>?): wa.d_2<Any?> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    /**
     * The receiving instance is never run itself; each call builds a new one bound to the given
     * completion, so one instance can start many independent runs.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        if (kind == 0) {
            val scope = first as Scope?
            val provider = second as InstalledAppsProvider?
            val completion = third as Continuation<Any?>?
            val coroutine = ResumableStep(receiver as InstalledAppsCoroutine, callback as Function2<Any?, Any?, Any?>, completion)
            return coroutine.m(Unit)
        }

        val runner = first as Xa.i_2?
        val stepState = second as WorkInfo?
        val completion = third as Continuation<Any?>?
        val coroutine = ResumableStep(3, completion)
        coroutine.receiver = runner
        coroutine.callback = stepState
        return coroutine.m(Unit)
    }

    override fun m(result: Any?): Any? {
        if (kind == 0) {
            val suspended = COROUTINE_SUSPENDED
            when (state) {
                0 -> {
                    g0.e_2.G(result)
                    val value = (receiver as InstalledAppsCoroutine).result
                    val callback = callback as Function2<Any?, Any?, Any?>
                    // Set before the call so that if the callback suspends and later resumes this
                    // object, m takes branch 1 and just returns Unit.
                    state = 1
                    val callbackResult = callback(value, this)
                    if (callbackResult == suspended) return suspended
                    return Unit
                }
                1 -> {
                    g0.e_2.G(result)
                    return Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }

        val runner = receiver as Xa.i_2?
        val stepState = callback as WorkInfo?
        val suspended = COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                g0.e_2.G(result)
                // With no WorkInfo the runner is not called, and m falls through to return false.
                if (stepState != null) {
                    // The runner reference is dropped here, but the WorkInfo stays in callback
                    // because m reads it back from there on resume.
                    receiver = null
                    callback = stepState
                    state = 1
                    val step = runner!!.b(stepState, this)
                    if (step == suspended) return suspended
                }
            }
            1 -> {
                g0.e_2.G(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // The runner's result is not used; the answer comes from the stored WorkInfo. For example,
        // RUNNING or ENQUEUED gives true, SUCCEEDED gives false, and a null WorkInfo gives false.
        val deferredResult = stepState?.state
        // true while a state is known and it is not yet SUCCEEDED, FAILED or CANCELLED
        return deferredResult != null && deferredResult != WorkInfo.State.SUCCEEDED && deferredResult != WorkInfo.State.FAILED && deferredResult != WorkInfo.State.CANCELLED
    }
}
