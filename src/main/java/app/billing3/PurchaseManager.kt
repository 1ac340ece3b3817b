/*
 * Drives each stored in-app purchase through pending, completed, confirmation, verification and
 * expiry handling, and reports every step to the notifier. processPurchases first records the
 * purchases already stored as reported. After that, each repository update makes it re-read the
 * full list and send every purchase through processPurchase, which dispatches on its state and
 * then launches verification scheduling in scope. The private id lists keep a purchase from being
 * reported or scheduled twice; they are shared between coroutines and are read and written under
 * their own lock. The confirmation and verification callbacks must be set before any confirmation
 * or verification runs, because init routes both providers through them.
 */
package app.billing3

import android.content.Context
import androidx.work.WorkManager
import app.billing.BillingProduct
import app.billing.ProductDetailsResult
import app.billing.PurchaseVerificationData
import app.billing.history.ProductRepository
import app.billing.history.PurchaseHistoryRepository
import app.billing.history.PurchaseRecordNotFoundException
import app.billing.history.PurchaseRepository
import app.billing.state.PurchaseState
import app.billing.state.PurchaseVerificationState
import app.ext.awaitLoaded
import app.ext.toBillingPurchase
import app.json.JsonParser
import app.remoteconfig.BillingConfig
import app.remoteconfig.update.RefreshReason
import app.util.addSynchronized
import app.util.removeSynchronized
import billing.PurchaseNotFoundException
import billing.WorkScheduler
import com.ixtenix.felis.billing.api.InAppProduct.InAppProductType
import com.ixtenix.felis.billing.core.database.Purchase
import com.ixtenix.felis.billing.core.domain.InAppProductDetails
import com.ixtenix.felis.billing.core.domain.PurchaseVerificationDataImpl
import com.ixtenix.felis.billing.core.worker.ConfirmationBackgroundWorker
import com.ixtenix.felis.billing.core.worker.VerificationBackgroundWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.billing.api.InAppProduct
import app.billing3.domain.InAppPurchase
import java.util.concurrent.CancellationException

/**
 * Confirmation and verification calls run inside serviceConnection.runWithConnection, and both
 * rethrow any failure after reporting it, so the caller decides whether to retry.
 */
internal class PurchaseManager(
    private val context: Context,
    private val config: BillingConfig,
    private val productRepository: ProductRepository,
    private val purchaseRepository: PurchaseRepository,
    private val historyRepository: PurchaseHistoryRepository,
    private val purchaseNotifier: PurchaseNotifier,
    private val jsonParser: JsonParser,
    private val serviceConnection: BillingServiceConnection,
    val scope: CoroutineScope,
) {

    /**
     * Holds ids that already passed the checks in schedulePurchaseVerification, so later updates
     * do not enqueue a second verification worker for the same purchase.
     */
    private val verificationScheduledIds = mutableListOf<Long>()

    /**
     * Holds ids with a confirmation worker enqueued. handleFailure removes an id on success, on a
     * missing record or on cancellation, so it can be scheduled again; other failures leave the id
     * in place, which blocks rescheduling.
     */
    private val confirmedIds = mutableListOf<Long>()

    /**
     * Ids of purchases already reported as pending
     */
    private val pendingBuyIds = mutableListOf<Long>()

    /**
     * Ids of completed purchases already reported to the notifier
     */
    private val completedIds = mutableListOf<Long>()

    private val retryIds = mutableListOf<Long>()

    /**
     * Set in init to a suspending call of the confirmation callback; handleFailure invokes it with
     * a live connection.
     */
    lateinit var purchaseConfirmationProvider: suspend (ProductDetailsResult, Purchase) -> Unit

    /**
     * Set in init to a suspending call of the verification callback; that lambda ignores the
     * Boolean argument.
     */
    lateinit var purchaseVerificationProvider: suspend (InAppProductDetails, Purchase, Boolean) -> PurchaseVerificationData

    internal var job: Job? = null

    internal var verifying: Boolean = false

    /**
     * Confirms the purchase through the confirmation provider and marks it as confirmed on store.
     * Failures other than cancellation are reported to the notifier.
     * @param purchase to confirm
     * @param product of the purchase
     * @param attempt number of the attempt, anything above 0 is reported as a retry
     **/
    @Throws(PurchaseNotFoundException::class)
    suspend fun handleFailure(
        purchase: Purchase,
        product: ProductDetailsResult,
        attempt: Int,
    ) {
        // Despite its name, this runs the confirmation itself; attempt only changes how a failure
        // is reported.
        try {
            serviceConnection.runWithConnection {
                purchaseConfirmationProvider(product, purchase)
            }
            // The purchase is the caller's snapshot: one not yet ConfirmedOnStore gets that state
            // stored, while one already in it is passed to handleConfirmedOnStore so a notified
            // consumable can be marked consumed.
            if (purchase.purchaseState != PurchaseState.ConfirmedOnStore) {
                purchaseRepository.updateState(purchase.id, PurchaseState.ConfirmedOnStore)
            } else {
                handleConfirmedOnStore(purchase, product)
            }
            confirmedIds.removeSynchronized(purchase.id)
            purchaseNotifier.notifyPurchaseConfirmed(product, purchase.toBillingPurchase())
        } catch (e: PurchaseRecordNotFoundException) {
            confirmedIds.removeSynchronized(purchase.id)
            // A vanished record is rethrown as the exception this method declares, and the id is
            // released first.
            throw PurchaseNotFoundException("Purchase does not exists anymore", e)
        } catch (e: Exception) {
            // Cancellation is not reported as a failure, and it releases the id. Other errors are
            // reported, flagged as a retry when attempt is above 0, and keep the id blocked.
            if (e !is CancellationException) {
                purchaseNotifier.notifyConfirmationFailed(product, purchase.toBillingPurchase(), attempt > 0)
            } else {
                confirmedIds.removeSynchronized(purchase.id)
            }
            throw e
        }
    }

    /**
     * Notifies the consumer about a verified purchase and marks it as consumer notified
     *
     * @param purchase that has state to report to the consumer
     * @param product of the purchase
     */
    suspend fun markConsumerNotified(
        purchase: Purchase,
        product: BillingProduct?,
    ) {
        // Nothing is reported for a missing product, an expired purchase, an unverified one, or
        // one already marked ConsumerNotified.
        if (product == null ||
            purchase.purchaseState == PurchaseState.Expired ||
            purchase.verificationState == PurchaseVerificationState.Unverified ||
            purchase.verificationState == PurchaseVerificationState.ConsumerNotified
        ) return
        purchaseNotifier.notifyPurchaseSucceeded(product, purchase.toBillingPurchase())
        // A failed store is ignored after the notification has gone out, so the state stays
        // unchanged and the next update notifies again.
        runCatching {
            purchaseRepository.markConsumerNotified(
                purchase.id,
                PurchaseVerificationState.ConsumerNotified,
            )
        }
    }

    /**
     * Reports a completed purchase once, if its product details are found
     *
     * @param purchase to fetch product details
     */
    suspend fun fetchProductDetails(
        purchase: Purchase,
    ) {
        synchronized(completedIds) {
            if (completedIds.contains(purchase.id)) {
                return
            }
        }
        // Errors from fetch or notify are swallowed. The id is recorded only after a successful
        // notify, so a null or failed fetch lets the next update try again.
        runCatching {
            productRepository.fetch(purchase.sku)?.let { details ->
                purchaseNotifier.notifyPurchaseCompleted(
                    details,
                    purchase,
                    purchase.toBillingPurchase(),
                )
                completedIds.addSynchronized(purchase.id)
            }
        }
        // The confirmation request is sent on every pass that reaches here, even when no product
        // details were found.
        purchaseNotifier.notifyPurchaseConfirmation(purchase.sku)
    }

    /**
     * Reports a pending purchase once
     */
    fun handlePendingPurchase(
        purchase: Purchase,
        details: BillingProduct?,
    ) {
        synchronized(pendingBuyIds) {
            if (pendingBuyIds.contains(purchase.id)) {
                return
            }
        }
        // Without details the id is not recorded, so the pending report is retried on later
        // updates, while the confirmation request still goes out each time.
        if (details != null) {
            purchaseNotifier.notifyPurchasePending(details, purchase.toBillingPurchase())
            pendingBuyIds.addSynchronized(purchase.id)
        }
        purchaseNotifier.notifyPurchaseConfirmation(purchase.sku)
    }

    /**
     * schedules a confirmation worker for a purchase and a product
     *
     * @param purchase to confirm
     * @param product of the purchase
     */
    fun scheduleConfirmation(purchase: Purchase, product: BillingProduct?) {
        // The check and the add share one lock, so concurrent updates enqueue at most one worker
        // per id. The id is recorded even when product is null and nothing is enqueued.
        synchronized(confirmedIds) {
            if (confirmedIds.contains(purchase.id)) {
                return
            } else {
                confirmedIds.add(purchase.id)
            }
        }
        if (product == null) return
        ConfirmationBackgroundWorker.enqueueConfirmation(
            context = context,
            jsonParser = jsonParser,
            purchase = purchase,
            product = product,
        )
    }

    /**
     * Marks consumables whose consumer was already notified as consumed
     */
    suspend fun handleConfirmedOnStore(
        purchase: Purchase,
        details: BillingProduct?,
    ) {
        if (details == null) return
        runCatching {
            // Only a consumable whose consumer was already notified is marked consumed; repository
            // failures are ignored.
            if (details.type == InAppProductType.Consumable
                && purchase.verificationState == PurchaseVerificationState.ConsumerNotified
            ) {
                purchaseRepository.markConsumed(purchase.id)
            }
        }
    }

    /**
     * Verifies the purchase through the verification provider and stores the result
     * when it differs from the purchase's current verification data.
     */
    suspend fun verifyPurchase(
        details: InAppProductDetails,
        purchase: Purchase,
        shouldVerify: Boolean,
        attempt: Int,
    ): PurchaseVerificationData {
        try {
            val verificationData = serviceConnection.runWithConnection {
                purchaseVerificationProvider(details, purchase, shouldVerify)
            }
            // The provider must return a PurchaseVerificationDataImpl. Any other type throws
            // ClassCastException, which the catch below reports as a failed verification.
            val verificationDataImpl = verificationData as PurchaseVerificationDataImpl

            val verified = purchase.purchaseVerificationData
            // For a subscription, a change in expiry counts as new data. For example, a stored
            // result of verified true with expiry 1000 against a new one of verified true with
            // expiry 2000 gives true, so the early return is skipped.
            val verifiedSubscription: Boolean =
                details.productType == InAppProductType.Subscription &&
                        verified?.expiryDateMillis != verificationDataImpl.expiryDateMillis
            // The stored data is kept, and nothing is written, when it exists, has the same
            // verified flag and shows no subscription expiry change.
            if (verified != null &&
                verified.verified == verificationDataImpl.verified
                && verifiedSubscription == false
            ) {
                return verificationData
            }
            // When shouldVerify is true, nothing is stored and config refreshes only for a
            // verified result. When it is false, the state Verified and the data are stored and
            // config always refreshes.
            if (shouldVerify) {
                if (verificationDataImpl.verified) {
                    config.refresh(RefreshReason.IapVerify)
                }
            } else {
                purchaseRepository.updateVerification(
                    purchase.id,
                    PurchaseVerificationState.Verified,
                    verificationData,
                )
                config.refresh(RefreshReason.IapVerify)
            }
            // The history entry follows the new verified flag; insert errors are ignored.
            runCatching {
                if (verificationDataImpl.verified) {
                    historyRepository.insertVerified(details, purchase)
                } else {
                    historyRepository.insertUnverified(details, purchase)
                }
            }
            return verificationData
        } catch (e: PurchaseRecordNotFoundException) {
            throw PurchaseNotFoundException("Purchase does not exists anymore", e)
        } catch (e: Exception) {
            if (e !is CancellationException) {
                purchaseNotifier.notifyVerificationFailed(details, purchase.toBillingPurchase(), attempt > 0)
            }
            throw e
        }
    }

    /**
     * Marks purchases present at start as already reported, so the first update does not report
     * them as pending or completed again.
     */
    private fun initPurchase(purchase: Purchase) {
        val state = purchase.purchaseState
        if (state == PurchaseState.BuyPending) {
            synchronized(pendingBuyIds) {
                pendingBuyIds.add(purchase.id)
            }
        } else if (state == PurchaseState.BuyCompleted) {
            completedIds.addSynchronized(purchase.id)
        }
    }

    private suspend fun processPurchase(purchase: Purchase) {
        // product may be null; every handler below accepts null and returns early or skips
        // reporting.
        val product = productRepository.fetchProduct(purchase.sku)
        when (purchase.purchaseState) {
            PurchaseState.BuyPending -> handlePendingPurchase(purchase, product)
            PurchaseState.BuyCompleted -> fetchProductDetails(purchase)
            PurchaseState.ConfirmedByConsumer -> scheduleConfirmation(purchase, product)
            PurchaseState.ConfirmedOnStore -> handleConfirmedOnStore(purchase, product)
            PurchaseState.Expired -> {
                // Expired purchases need neither confirmation nor verification anymore
                val uniqueWorkName = "confirmation_" + purchase.sku
                synchronized(WorkScheduler.lock) {
                    WorkManager.getInstance(context).cancelUniqueWork(uniqueWorkName)
                }
                VerificationBackgroundWorker.cancelVerification(context, purchase)
                // Only subscriptions and non-consumables get an expiry report.
                if (product != null && (product.type == InAppProductType.Subscription
                            || product.type == InAppProductType.NonConsumable)
                ) {
                    purchaseNotifier.notifyPurchaseExpired(product, purchase.toBillingPurchase())
                }
            }
        }
        // Runs for every state; markConsumerNotified itself filters out expired, unverified and
        // already notified purchases.
        markConsumerNotified(purchase, product)
        // Launched separately so that waiting for config in schedulePurchaseVerification does not
        // hold up the update loop.
        scope.launch {
            schedulePurchaseVerification(purchase, product)
        }
    }

    private suspend fun schedulePurchaseVerification(purchase: Purchase, product: BillingProduct?) {
        if (product == null) return
        val state = purchase.purchaseState
        // && binds tighter than ||. Expired and pending purchases are skipped, and so is a
        // non-subscription whose verification state has moved past Unverified. A ConsumerNotified
        // non-consumable is therefore skipped, while a ConsumerNotified subscription continues.
        if (state == PurchaseState.Expired || state == PurchaseState.BuyPending ||
            product.type != InAppProductType.Subscription &&
            purchase.verificationState != PurchaseVerificationState.Unverified
        ) return
        // Missing details return before the id is recorded, so a later update can try again.
        val details = productRepository.fetch(purchase.sku) ?: return
        synchronized(verificationScheduledIds) {
            if (verificationScheduledIds.contains(purchase.id)) {
                return
            }
            verificationScheduledIds.add(purchase.id)
        }
        // The id is recorded before this wait, so updates that arrive while config loads return
        // early instead of enqueueing again.
        config.awaitLoaded()
        VerificationBackgroundWorker.enqueueVerification(context, jsonParser, details, purchase, false)
    }

    /** The store's confirmation, as the billing core hands it. */
    lateinit var confirmation: (InAppProduct, InAppPurchase, BillingResultListener) -> Unit

    /** The verification of a purchase (its details, the purchase, the store's JSON), as the billing core hands it. */
    lateinit var verification: (InAppProductDetails, InAppPurchase, String, BillingResultListener) -> Unit

    /** The running [processPurchases]. */
    var processingJob: Job?
        get() = job
        set(value) {
            // processingJob is only a view over job; both names refer to the same Job.
            job = value
        }

    init {
        // Suspends until the confirmation callback calls its listener with a Result.
        purchaseConfirmationProvider = { product, purchase ->
            storeCall<Unit> { confirmation(product, purchase.toBillingPurchase(), it) }
        }
        // The third provider argument is dropped; a null originalJson is passed as an empty
        // string.
        purchaseVerificationProvider = { details, purchase, _ ->
            storeCall { verification(details, purchase.toBillingPurchase(), purchase.originalJson.orEmpty(), it) }
        }
    }

    /**
     * Processes every kept purchase each time the kept purchases change (or the products are
     * loaded); the purchases kept at the start are first taken as already reported.
     */
    suspend fun processPurchases() {
        // Seeding happens once, before collecting, so only later changes lead to reports.
        purchaseRepository.fetchPurchaseList().forEach { initPurchase(it) }
        // The collect suspends for as long as updates emit. Each emission ignores its value and
        // re-reads the full purchase list, so purchases are processed again on every update.
        purchaseRepository.updates.collect {
            purchaseRepository.fetchPurchaseList().forEach { processPurchase(it) }
        }
    }

    /**
     * Whatever the listener receives is cast to Result<T>, so a value of another type throws when
     * the continuation resumes. The listener must be called exactly once, because a second resume
     * throws IllegalStateException. Cancelling the coroutine does not stop the underlying store
     * call.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> storeCall(call: (BillingResultListener) -> Unit): T =
        suspendCancellableCoroutine { continuation -> call { continuation.resumeWith(it as Result<T>) } }
}
