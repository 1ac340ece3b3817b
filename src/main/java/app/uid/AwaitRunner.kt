/*
 * Suspends until the deferred value is ready, returning it or rethrowing its failure.
 */
package app.uid

import kotlinx.coroutines.Deferred

internal suspend fun <T> Deferred<T>.awaitRun(): T =
    await()
