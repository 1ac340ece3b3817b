/*
 * Base for the billing WorkManager workers: doWork reads the purchase JSON stored under "purchase"
 * in the input data, parses it with the component's JSON parser on the component's dispatcher, and
 * passes it to the subclass's processPurchase. A missing or unparseable purchase, or a
 * PurchaseNotFoundException from the subclass, ends the work as failure; otherwise it succeeds,
 * with the subclass's output data when that is not null.
 */
package com.ixtenix.felis.billing.core.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import billing.PurchaseNotFoundException
import com.ixtenix.felis.billing.core.database.Purchase
import component.AppComponent
import kotlinx.coroutines.withContext
import logging.AppLogger

internal abstract class BackgroundWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    abstract fun getTag(): String

    /**
     * Subclasses throw this for input they cannot process, and doWork turns it into a failure
     * result.
     */
    @Throws(PurchaseNotFoundException::class)
    abstract suspend fun AppComponent.processPurchase(purchase: Purchase): Data?

    override suspend fun doWork(): Result {
        AppLogger.log(TAG, "start: ${getTag()}")

        val component = AppComponent.instance

        return withContext(component.getDispatcher()) {
            val purchase = inputData.getString("purchase")?.let {
                component.getJsonParser().fromJson(Purchase::class.java, it)
            }
            if (purchase == null) {
                Result.failure()
            } else {
                try {
                    val output = component.processPurchase(purchase)
                    if (output != null) Result.success(output) else Result.success()
                } catch (e: PurchaseNotFoundException) {
                    Result.failure()
                }
            }
        }
    }

    companion object {
        private const val TAG = "BillingBackgroundWorker"
    }
}
