/*
 * Adds TestWorkers, a wrapper over WorkManager's test driver, and uses the BillingProcess fixture
 * for five tests. They cover verification workers handling a refused answer and a not-valid
 * answer, restoring on load a pending purchase left in preferences, the China models' JSON
 * adapters, and the tag on a unique network request. TestWorkers initializes a test WorkManager
 * with a synchronous executor, lists enqueued work by unique name, and releases one item by
 * marking all its constraints met.
 */
package com.ixtenix.felis.billing

import android.content.Context
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.billing.BillingServiceProvider
import billing.NetworkRequestEnqueuer
import app.billing.PurchaseReason
import app.billing.PurchaseRejected
import app.billing.PurchaseSuccess
import app.billing.state.PurchaseVerificationState
import com.ixtenix.felis.billing.china.repository.ChinaPendingPurchase
import com.ixtenix.felis.billing.china.repository.ChinaProductInfo
import com.ixtenix.felis.idleUntil
import di.AppComponents
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** WorkManager's test driver: billing's workers run when a test says their constraints are met. */
class TestWorkers(context: Context) {
    /**
     * The init block comes first, and initializers run in declaration order, so the test
     * WorkManager exists before getInstance below.
     */
    init {
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    private val workManager = WorkManager.getInstance(context)
    /**
     * getTestDriver gives null without the test initialization, and the !! fails on that.
     */
    private val driver = WorkManagerTestInitHelper.getTestDriver(context)!!

    /**
     * Keeps only ENQUEUED items. Running or finished work under the same unique name is left out.
     */
    private fun enqueued(name: String) =
        workManager.getWorkInfosForUniqueWork(name).get().filter { it.state == WorkInfo.State.ENQUEUED }

    fun verifications() = enqueued("verification")

    /**
     * Confirmations are unique per product, for example "confirmation_gems_100".
     */
    fun confirmations(productId: String) = enqueued("confirmation_$productId")

    /**
     * Marks every constraint of the work as met, so WorkManager may run it.
     */
    fun run(work: WorkInfo) = driver.setAllConstraintsMet(work.id)

    /**
     * Re-reads the info by id, because the WorkInfo passed in is a snapshot whose state never
     * changes.
     */
    fun info(work: WorkInfo): WorkInfo = workManager.getWorkInfoById(work.id).get()!!
}

@RunWith(RobolectricTestRunner::class)
class BillingWorkersTest : BillingProcess() {

    @Test
    fun aPurchaseTheServerRefusesIsRejectedAndNotPaid() {
        val workers = buyGems(MockResponse().setResponseCode(403))

        val verification = workers.verifications().single()
        workers.run(verification)
        // Waits on both conditions, because the assertions below need the rejection and the work's
        // final state.
        idleUntil(5000) { results.isNotEmpty() && workers.info(verification).state.isFinished }
        assertEquals(WorkInfo.State.FAILED, workers.info(verification).state)
        assertEquals(PurchaseReason.Error, (results.single() as PurchaseRejected).reason)
        assertFalse(billing.isPaidUser())
        // A refused request leaves the purchase kept and Unverified.
        assertEquals(PurchaseVerificationState.Unverified, core.purchaseRepository.fetchPurchaseList().single().verificationState)
    }

    @Test
    fun aPurchaseVerifiedAsNotValidIsRejected() {
        val workers = buyGems(MockResponse().setBody("""{"verified":false,"isValid":false}"""))

        workers.run(workers.verifications().single())
        idleUntil(5000) { results.isNotEmpty() }
        // A reply with valid false gives NotVerified, unlike the 403, which gave Error.
        assertEquals(PurchaseReason.NotVerified, (results.single() as PurchaseRejected).reason)
        assertFalse(results.any { it is PurchaseSuccess })
        assertFalse(billing.isPaidUser())
    }

    @Test
    fun aPurchasePendingWhenTheAppStoppedIsKeptForVerificationOnTheNextStart() {
        // The pay was asked for, then the app stopped before the UC SDK answered; billing starts again.
        val parser = AppComponents.get().jsonParserProvider.get()
        // Stores a pending purchase as JSON under "PendingPurchase", using the app's own parser,
        // as a stopped app would leave it.
        preferences.edit().putString("PendingPurchase", parser.toJson(ChinaPendingPurchase::class.java,
            ChinaPendingPurchase("gems_100", "order-7"))).commit()
        // After load, the pending purchase must be in the repository and the preference key
        // removed.
        BillingServiceProvider.INSTANCE.load(app)

        val purchase = core.purchaseRepository.fetchPurchaseList().single()
        assertEquals("order-7", purchase.purchaseToken)
        assertEquals("gems_100", purchase.productId)
        assertNull(preferences.getString("PendingPurchase", null))
    }

    @Test
    fun theChinaModelsGoThroughTheirJsonAdapters() {
        val parser = AppComponents.get().jsonParserProvider.get()
        val json = """{"id":"gems_100","dashboard_id":"uc-100","name":"100 gems","price":"6"}"""
        val info = parser.fromJson(ChinaProductInfo::class.java, json)!!
        assertEquals(ChinaProductInfo("gems_100", "uc-100", "100 gems", "6"), info)
        // Serializing gives back the exact input string, so the field names and their order
        // round-trip.
        assertEquals(json, parser.toJson(ChinaProductInfo::class.java, info))
        val pending = ChinaPendingPurchase("gems_100", "order-7")
        assertEquals(pending, parser.fromJson(ChinaPendingPurchase::class.java, parser.toJson(ChinaPendingPurchase::class.java, pending)))
        // A missing required field fails parsing instead of taking a default.
        assertTrue(runCatching { parser.fromJson(ChinaProductInfo::class.java, """{"id":"gems_100"}""") }.isFailure)
    }

    @Test
    fun aNetworkRequestIsEnqueuedUnderTheCallersTag() {
        // Created only for its initialization of the test WorkManager.
        TestWorkers(app)
        val id = NetworkRequestEnqueuer().enqueueUniqueNetworkRequest<ListenableWorker>(
            app, "sync", "sync_tag", ExistingWorkPolicy.REPLACE, Data.EMPTY, 30_000L)
        // The returned id is the only work under the caller's tag.
        assertEquals(listOf(id), WorkManager.getInstance(app).getWorkInfosByTag("sync_tag").get().map { it.id })
    }
}
