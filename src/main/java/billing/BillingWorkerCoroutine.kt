/*
 * Runs one billing background job: it reads a purchase JSON string from the worker's input data,
 * parses it into a Purchase, passes it to the worker's processPurchase, and turns each outcome
 * into a WorkManager Result. Missing input, empty or invalid JSON, PurchaseNotFoundException and
 * cancellation all give failure. Any other exception gives retry unless
 * Exceptions.isNonRecoverable marks it as final. On success, the processing output is attached as
 * data when there is any.
 */
package billing

import androidx.work.ListenableWorker
import com.ixtenix.felis.billing.core.database.Purchase
import com.ixtenix.felis.billing.core.worker.BackgroundWorker
import di.AppComponent
import di.AppComponentImpl
import java.util.concurrent.CancellationException
import json.JsonParseException
import logging.AppLogger
import util.Exceptions

internal suspend fun doWorkCoroutine(
    worker: BackgroundWorker,
    component: AppComponent
): ListenableWorker.Result {
    // run lets each catch block leave early with return@run failure() and still hand a Result back
    // as the function's value.
    return run {
        val purchaseJson = try {
            worker.inputData.getString("purchase")
                ?: throw IllegalArgumentException("Missing argument for ${worker.tag}: ARG_PURCHASE")
        } catch (e: IllegalArgumentException) {
            AppLogger.error(e)
            return@run ListenableWorker.Result.failure()
        }
        val purchase = try {
            // The cast requires component to be an AppComponentImpl; any other type throws
            // ClassCastException, which none of these catch blocks handle.
            val jsonParser = (component as AppComponentImpl).coreComponent.jsonParser()
            jsonParser.fromJson(
                Purchase::class.java,
                purchaseJson
            ) ?: throw IllegalStateException("Empty purchase json for ${worker.tag}: '$purchaseJson'")
        } catch (e: IllegalStateException) {
            AppLogger.error(e)
            return@run ListenableWorker.Result.failure()
        } catch (e: JsonParseException) {
            AppLogger.error(
                Exception(
                    "Invalid json for ${worker.tag}: '$purchaseJson'",
                    e
                )
            )
            return@run ListenableWorker.Result.failure()
        }
        try {
            val data = worker.processPurchase(component, purchase)
            if (data != null) ListenableWorker.Result.success(data) else ListenableWorker.Result.success()
        } catch (e: PurchaseNotFoundException) {
            AppLogger.error(e)
            ListenableWorker.Result.failure()
        } catch (e: CancellationException) {
            // Kotlin's coroutine CancellationException is this same type, so coroutine
            // cancellation also ends here as failure, with nothing logged.
            ListenableWorker.Result.failure()
        } catch (e: Exception) {
            if (Exceptions.isNonRecoverable(e)) {
                ListenableWorker.Result.failure()
            } else {
                // Transient errors are retried, and WorkManager waits according to the request's
                // backoff criteria before the retry.
                ListenableWorker.Result.retry()
            }
        } finally {
            // This finally covers only the processing try, so the early input and parse failures
            // above return without logging this end line.
            AppLogger.debug(
                "BillingBackgroundWorker",
                "end: ${worker.javaClass.simpleName}"
            )
        }
    }
}
