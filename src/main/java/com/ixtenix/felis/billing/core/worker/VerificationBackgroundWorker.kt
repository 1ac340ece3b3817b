/*
 * Schedules and runs network-bound verification of a purchase through the purchase manager and
 * reports the outcome as output data. enqueueVerification first cancels any queued verification
 * tagged for the same purchase id, then appends a new request to one shared unique chain, so the
 * verifications run one after another. When the work runs, processPurchase decodes the product
 * details and the restore flag, calls verifyPurchase with the run attempt count, and returns its
 * validity under "purchaseValid".
 */
package com.ixtenix.felis.billing.core.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import billing.BillingWorkRequests
import billing.PurchaseNotFoundException
import com.ixtenix.felis.billing.core.database.Purchase
import com.ixtenix.felis.billing.core.domain.InAppProductDetails
import com.ixtenix.felis.billing.core.domain.PurchaseVerificationDataImpl
import component.AppComponent
import json.JsonParser
import java.util.UUID
import java.util.concurrent.TimeUnit

internal class VerificationBackgroundWorker(
    context: Context,
    workerParams: WorkerParameters,
) : BackgroundWorker(context, workerParams) {

    @JvmField
    val workerName = "VerificationBackgroundWorker"

    companion object {

        private const val ARG_PRODUCT_DETAILS = "productDetails"
        private const val ARG_RESTORE_FROM_HISTORY = "restoreFromHistory"

        @JvmStatic
        fun enqueueVerification(
            context: Context,
            jsonParser: JsonParser,
            productDetails: InAppProductDetails,
            purchase: Purchase,
            restoreFromHistory: Boolean,
        ): UUID {
            // An earlier queued verification of this purchase is dropped before the new one is
            // added.
            cancelVerification(context, purchase)

            val data = workDataOf(
                "productDetails" to jsonParser.toJson(InAppProductDetails::class.java, productDetails),
                "purchase" to jsonParser.toJson(Purchase::class.java, purchase),
                "restoreFromHistory" to restoreFromHistory,
            )

            // Must stay in the same format as the tag in cancelVerification, which finds requests
            // by it.
            val tag = "verification_${purchase.id}"

            // With APPEND_OR_REPLACE, if the existing chain has failed or been cancelled, a new
            // chain is started instead of appending to it, so one failed verification does not
            // block later ones.
            synchronized(BillingWorkRequests.lock) {
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                val request = OneTimeWorkRequest.Builder(VerificationBackgroundWorker::class.java)
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 11_000L, TimeUnit.MILLISECONDS)
                    .setInputData(data)
                    .addTag(tag)
                    .build()
                // All verifications share one unique work chain; each is tagged per purchase
                WorkManager.getInstance(context)
                    .enqueueUniqueWork("verification", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
                // The id lets callers observe this request, including its purchaseValid output,
                // even though the unique work name is shared.
                return request.id
            }
        }

        @JvmStatic
        fun cancelVerification(context: Context, purchase: Purchase) {
            val tag = "verification_${purchase.id}"
            synchronized(BillingWorkRequests.lock) {
                WorkManager.getInstance(context).cancelAllWorkByTag(tag)
            }
        }
    }

    override fun getTag(): String = workerName

    override suspend fun AppComponent.processPurchase(
        purchase: Purchase,
    ): Data? {
        val productDetails: InAppProductDetails = try {
            val jsonParser = getJsonParser()
            // Missing or unparseable product details become an IllegalStateException and then a
            // PurchaseNotFoundException, so the base worker fails the work.
            val productDetailsJson = inputData.getString(ARG_PRODUCT_DETAILS)
                ?: throw IllegalStateException("Missing argument: ARG_PRODUCT_DETAILS")

            jsonParser.fromJson(InAppProductDetails::class.java, productDetailsJson)
                ?: throw IllegalStateException("Invalid IapProductDetails json: '$productDetailsJson'")
        } catch (e: IllegalStateException) {
            throw PurchaseNotFoundException(e.message ?: "Invalid input", e)
        }
        // Defaults to false when the key is absent.
        val restoreFromHistory = inputData.getBoolean(ARG_RESTORE_FROM_HISTORY, false)

        val processor = getPurchaseManager()

        // The result is cast to PurchaseVerificationDataImpl to read isValid. runAttemptCount is 0
        // on the first run and rises with each retry.
        val verification = processor.verifyPurchase(
            productDetails,
            purchase,
            restoreFromHistory,
            runAttemptCount,
        ) as PurchaseVerificationDataImpl

        return workDataOf("purchaseValid" to verification.isValid)
    }
}
