package app.billing.history

import android.content.SharedPreferences
import app.billing.BillingProduct
import app.billing.PurchaseVerificationData
import app.billing.state.PurchaseState
import app.billing.state.PurchaseVerificationState
import app.billing3.BillingResultListener
import com.ixtenix.felis.billing.core.database.Purchase
import com.ixtenix.felis.billing.core.domain.PurchaseVerificationDataImpl
import json.JsonParser
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import purchase.InAppPurchase

/** The purchase repository under the billing engine's name; see [PurchaseRepository]. */
typealias PurchaseRepositoryImpl = PurchaseRepository

/** No purchase is kept under the id asked for (it was consumed). */
class PurchaseRecordNotFoundException(id: Long) : Exception("No purchase with id $id")

/**
 * The purchases billing keeps, as JSON under "Purchases" in the billing preferences, each with its
 * state; [updates] emits on each change. [loader] is the store's purchase query.
 */
class PurchaseRepository(
    private val preferences: dagger.Lazy<SharedPreferences>,
    private val jsonParser: JsonParser,
) {
    /** The store's purchase query, by product id; the billing core sets it. */
    lateinit var loader: (List<String>, BillingResultListener) -> Unit

    val updates = MutableSharedFlow<Unit>(1, 0, BufferOverflow.DROP_OLDEST).also { it.tryEmit(Unit) }

    private var kept: MutableList<Purchase>? = null

    private fun all(): MutableList<Purchase> = kept ?: (preferences.get().getString(KEY, null)
        ?.let { jsonParser.fromJson(Array<Purchase>::class.java, it)?.toMutableList() } ?: ArrayList())
        .also { kept = it }

    fun fetchPurchaseList(): List<Purchase> = synchronized(this) { all().toList() }

    /** The kept purchases of these products, by product id. */
    fun getPurchases(products: List<BillingProduct>): Map<String, Purchase> {
        val ids = products.map { it.sku }.toSet()
        return fetchPurchaseList().filter { it.productId in ids }.associateBy { it.productId }
    }

    /** A purchase passed verification, so the paid status no longer follows config updates. */
    fun shouldIgnoreConfigUpdate(): Boolean = fetchPurchaseList().any { it.purchaseVerificationData?.verified == true }

    /** Asks the store for the purchases of these products and keeps those not kept yet. */
    suspend fun fetchPurchases(products: List<BillingProduct>) {
        val found = suspendCancellableCoroutine { continuation ->
            @Suppress("UNCHECKED_CAST")
            loader(products.map { it.sku }) { continuation.resumeWith(it as Result<List<InAppPurchase>>) }
        }
        found.forEach { insert(it, PurchaseState.BuyCompleted) }
    }

    /** Keeps the store's purchase in [state], unless its order is kept already. */
    fun insert(purchase: InAppPurchase, state: PurchaseState): Purchase = change { list ->
        list.firstOrNull { it.purchaseToken == purchase.orderId }
            ?: Purchase((list.maxOfOrNull { it.id } ?: 0) + 1, purchase.productId, purchase.orderId,
                purchase.originalJson, state).also { list.add(it) }
    }

    fun updateState(id: Long, state: PurchaseState) = update(id) { it.copy(purchaseState = state) }

    fun markConsumerNotified(id: Long, state: PurchaseVerificationState) = update(id) { it.copy(verificationState = state) }

    fun updateVerification(id: Long, state: PurchaseVerificationState, data: PurchaseVerificationData) =
        update(id) { it.copy(verificationState = state, purchaseVerificationData = data as PurchaseVerificationDataImpl) }

    /** A consumed purchase is no longer kept. */
    fun markConsumed(id: Long) = change { list -> if (!list.removeAll { it.id == id }) throw PurchaseRecordNotFoundException(id) }

    private fun update(id: Long, transform: (Purchase) -> Purchase) = change { list ->
        val index = list.indexOfFirst { it.id == id }
        if (index < 0) throw PurchaseRecordNotFoundException(id)
        list[index] = transform(list[index])
    }

    private fun <T> change(block: (MutableList<Purchase>) -> T): T = synchronized(this) {
        val list = all()
        block(list).also {
            preferences.get().edit().putString(KEY, jsonParser.toJson(Array<Purchase>::class.java, list.toTypedArray())).apply()
        }
    }.also { updates.tryEmit(Unit) }

    private companion object {
        const val KEY = "Purchases"
    }
}
