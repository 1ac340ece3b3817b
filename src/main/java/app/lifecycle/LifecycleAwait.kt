package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withCreated
import androidx.lifecycle.withResumed

/**
 * Suspends until this lifecycle is at least CREATED, and returns at once if it already is. Throws
 * LifecycleDestroyedException (a CancellationException) if the lifecycle is destroyed first.
 */
suspend fun Lifecycle.awaitLeastCreated() {
    withCreated { }
}

/** Suspends until the activity is resumed, and returns at once if it already is. */
suspend fun androidx.fragment.app.FragmentActivity.awaitResumed() {
    lifecycle.withResumed { }
}
