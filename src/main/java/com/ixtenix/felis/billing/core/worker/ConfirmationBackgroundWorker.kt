/*
 * Schedules and runs a network-bound job that passes a purchase and its product type to the
 * purchase manager's handleFailure. enqueueConfirmation packs the purchase JSON, the product
 * type's ordinal and a flag into the input data. processPurchase later rebuilds a
 * ProductDetailsResult from those values and calls handleFailure with the current run attempt
 * count. Bad input ends the work as failure through the base class.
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
import com.ixtenix.felis.billing.api.InAppProduct
import com.ixtenix.felis.billing.core.database.Purchase
import component.AppComponent
import json.JsonParser
import java.util.concurrent.TimeUnit
import app.billing.BillingProduct
import app.billing.ProductDetailsResult

internal class ConfirmationBackgroundWorker(
    context: Context,
    workerParams: WorkerParameters,
) : BackgroundWorker(context, workerParams) {

    @JvmField
    val workerName = "ConfirmationBackgroundWorker"

    companion object {

        /**
         * These keys must match the literal keys written in enqueueConfirmation, or
         * processPurchase falls back to its defaults.
         */
        private const val ARG_PRODUCT_TYPE = "productType"
        private const val ARG_PRODUCT_REMOVE_ADS = "productRemoveAds"

        @JvmStatic
        fun enqueueConfirmation(
            context: Context,
            jsonParser: JsonParser,
            purchase: Purchase,
            product: BillingProduct,
        ) {
            val data = workDataOf(
                "purchase" to jsonParser.toJson(Purchase::class.java, purchase),
                "productType" to product.type.ordinal,
                "productRemoveAds" to product.isConsumable(),
            )

            // There is one unique work per product id: with REPLACE, enqueuing again for the same
            // product id cancels any pending confirmation for it and starts the new one.
            val uniqueWorkName = "confirmation_${purchase.productId}"

            // WorkManager operations of the billing workers are serialized on a shared lock
            synchronized(BillingWorkRequests.lock) {
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                val request = OneTimeWorkRequest.Builder(ConfirmationBackgroundWorker::class.java)
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10_000L, TimeUnit.MILLISECONDS)
                    .setInputData(data)
                    .build()
                WorkManager.getInstance(context)
                    .enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.REPLACE, request)
            }
        }
    }

    override fun getTag(): String = workerName

    @Throws(PurchaseNotFoundException::class)
    override suspend fun AppComponent.processPurchase(
        purchase: Purchase,
    ): Data? {
        val productDetails = try {
            // A missing key yields -1, which getOrNull maps to null. With three types, index 3
            // also gives null. The resulting IllegalArgumentException is rethrown as a
            // PurchaseNotFoundException, so the work fails.
            val productTypeIndex = inputData.getInt(ARG_PRODUCT_TYPE, -1)
            val productTypes = InAppProduct.InAppProductType.values()
            val productType = productTypes.getOrNull(productTypeIndex)
                ?: throw IllegalArgumentException("Invalid product type: '$productTypeIndex'")

            ProductDetailsResult(
                purchase.productId,
                productType,
                inputData.getBoolean(ARG_PRODUCT_REMOVE_ADS, true),
            )
        } catch (e: IllegalArgumentException) {
            throw PurchaseNotFoundException("Invalid input for ARG_PRODUCT_TYPE", e)
        }

        val processor = getPurchaseManager()

        processor.handleFailure(
            purchase,
            productDetails,
            runAttemptCount,
        )

        // Null makes the base worker report success without output data.
        return null
    }
}
