/*
 * Enqueues a one-time WorkManager request for worker type T. The request runs only while a network
 * is connected, backs off exponentially from the given delay, and is registered under a unique
 * name. existingWorkPolicy decides what happens to work already queued under that name. The new
 * request's id is returned so callers can track it.
 */
package billing

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.util.UUID
import java.util.concurrent.TimeUnit

class NetworkRequestEnqueuer {

    inline fun <reified T : ListenableWorker> enqueueUniqueNetworkRequest(
        context: Context,
        uniqueWorkName: String,
        tag: String? = null,
        existingWorkPolicy: ExistingWorkPolicy,
        input: Data,
        backoffDelayInMillis: Long
    ): UUID {
        // Synchronizing on the shared NetworkRequestLock.lock serialises building and enqueuing
        // among all threads that use that lock.
        synchronized(NetworkRequestLock.lock) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // The tag, when given, is how a caller observes or cancels the work later.
            val request = OneTimeWorkRequestBuilder<T>()
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoffDelayInMillis, TimeUnit.MILLISECONDS)
                .setInputData(input)
                .apply { tag?.let { addTag(it) } }
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(uniqueWorkName, existingWorkPolicy, request)
            // The id is fixed once the request is built, so it can be returned before the work has
            // run.
            return request.id
        }
    }
}
