package app.billing.store

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.billing.ProductDetailsResult
import com.ixtenix.felis.billing.api.InAppProduct.InAppProductType
import org.json.JSONObject
import app.analytics.AnalyticsProvider
import app.billing.PurchaseReason
import app.billing.PurchaseRejected
import app.billing.api.InAppProduct
import app.billing.api.PurchaseResult
import app.billing.client.StoreClientFactory
import app.billing.di.AppComponentImpl
import app.billing.state.PurchaseState
import app.billing3.BillingCore
import app.billing3.BillingException
import app.billing3.BillingResultListener
import app.billing3.ConfigManager
import app.billing3.ConnectionProvider
import app.billing3.ProductLoader
import app.billing3.PurchaseLoadJob
import app.billing3.PurchaseResponse
import app.billing3.PurchaseStateHolder
import app.billing3.domain.InAppProductDetails
import app.billing3.domain.InAppPurchase
import app.core.di.CoreComponentImpl
import app.gameservices.GameServicesDelegate
import app.mapping.ResponseMapper
import app.state.ApplicationState
import app.state.ApplicationStateImpl
import app.time.ClockSource
import app.ui.getDialogManager
import billing.china.ChinaProductLoader
import billing.china.collectProductsCoroutine
import billing.china.getProductCoroutine
import cn.uc.gamesdk.UCGameSdk
import com.ixtenix.felis.R
import com.ixtenix.felis.billing.china.helper.VerificationStoreData
import com.ixtenix.felis.billing.china.repository.ChinaPendingPurchase
import com.ixtenix.felis.billing.core.domain.PurchaseVerificationDataImpl
import com.ixtenix.felis.billing.uc.helper.BillingFlowEventReceiver
import events.PurchaseEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The store's side of the billing core, over the UC game SDK: products are the China products
 * kept locally ([ChinaProductLoader]), a purchase is the UC SDK's pay, whose order is kept pending
 * ("ChinaPendingPurchase") until the SDK answers, and the game's verification server verifies each
 * purchase (its URL: "VerificationServer.url" in the billing preferences, else the
 * billing_verification_url resource). The purchases query and confirmation go to the store client.
 */
internal class StoreBillingCore : BillingCore(), PurchaseStateHolder {
    lateinit var storeScope: CoroutineScope
    lateinit var billingScope: CoroutineScope
    lateinit var responseMapper: ResponseMapper
    lateinit var analytics: AnalyticsProvider
    lateinit var clock: ClockSource

    /** The store client; making it gives the billing connection its store connection. */
    var clientFactory: StoreClientFactory? = null
        set(value) {
            field = value
            (appComponent as AppComponentImpl).connectionProvider.connection = ConnectionProvider.Connection(value!!)
        }

    /** Each purchase result, for analytics. */
    val purchaseListener = PurchaseEventListener { result ->
        analytics.log(app.device.AnalyticsEvent("iap", "purchase-${result.javaClass.simpleName}"))
    }

    /** The product of the purchase flow that runs. */
    private var flowProduct: InAppProduct? = null

    private val core get() = appComponent.core as CoreComponentImpl
    private val preferences: SharedPreferences by lazy {
        core.context.getSharedPreferences("BillingChinaSP", Context.MODE_PRIVATE)
    }
    private val chinaLoader by lazy { ChinaProductLoader(preferences, appComponent.getJsonParser(), core.context.assets) }
    private val productLoader by lazy {
        ProductLoader(purchaseRepository, productRepository, core.dispatcherHolderProvider.get(), applicationState,
            purchaseStore, core.backgroundDispatcher())
    }

    override val settings: ApplicationState get() = applicationState
    override val stateHolder get() = (applicationState as ApplicationStateImpl).lifecycle

    /** Loads the asked products; the store has answered, so billing is ready. */
    override suspend fun load(productIds: List<String>): List<PurchaseResponse> {
        val products = loadedProducts.orEmpty().filter { it.sku in productIds }
        return productLoader.load(products).also {
            (paidUser as ConfigManager).setReady()
            purchaseRepository.updates.tryEmit(Unit)
        }
    }

    override suspend fun loadProductList(products: List<InAppProduct>) {
        val job = PurchaseLoadJob(this, products.map { it.sku })
        val loaded = coroutineScope { with(job) { this@coroutineScope.run() } }
        synchronized(purchaseNotifier.productListeners) { purchaseNotifier.productListeners.toList() }
            .forEach { it.onProductsReceived(loaded) }
    }

    override fun loadPurchases(productIds: List<String>, listener: BillingResultListener) {
        storeScope.launch { listener.onResult(runCatching { clientFactory!!.queryPurchases(productIds) }) }
    }

    override fun loadProductDetails(productIds: List<String>, listener: BillingResultListener) {
        val products = productRepository.products.filter { it.sku in productIds }
        storeScope.launch { listener.onResult(runCatching { collectProductsCoroutine(chinaLoader, products) }) }
    }

    override fun confirmPurchase(product: InAppProduct, purchase: InAppPurchase, listener: BillingResultListener) {
        storeScope.launch { listener.onResult(runCatching { clientFactory!!.confirm(purchase) }) }
    }

    /** Asks the verification server; an answer other than 2xx is a refusal, and fails. */
    override fun verifyPurchase(details: InAppProductDetails, purchase: InAppPurchase, payload: String, listener: BillingResultListener) {
        billingScope.launch {
            listener.onResult(runCatching {
                val parser = appComponent.getJsonParser()
                val body = parser.toJson(VerificationStoreData::class.java,
                    VerificationStoreData(core.context.packageName, purchase.orderId, GameServicesDelegate.instance.getPlayerId(), "uc"))
                val url = preferences.getString("VerificationServer.url", null) ?: core.context.getString(R.string.billing_verification_url)
                val request = Request.Builder().url(url).post(body.toRequestBody("application/json".toMediaType())).build()
                withContext(core.backgroundDispatcher()) {
                    http.newCall(request).execute().use { response ->
                        if (!response.isSuccessful) throw BillingException("Verification refused: ${response.code}")
                        parser.fromJson(PurchaseVerificationDataImpl::class.java, response.body!!.string())
                            ?: throw BillingException("Empty verification answer")
                    }
                }
            })
        }
    }

    /** The UC store has no subscriptions, so there is no subscription centre to show. */
    override suspend fun showSubscriptionCenterFlow(activity: Activity, message: String?) = Unit

    /**
     * Pays for the product with the UC SDK. The order is kept pending until the SDK answers; a paid
     * order is kept as a completed purchase, which the purchase processing verifies.
     */
    override suspend fun startPurchaseFlow(product: InAppProduct, message: String?, activity: Activity) {
        flowProduct = product
        val status = try {
            val details = getProductCoroutine(chinaLoader, product)
            chinaLoader.pending = ChinaPendingPurchase(product.sku, details.transactionId)
            val purchase = suspendCancellableCoroutine { continuation ->
                val sdk = UCGameSdk.defaultSdk()
                sdk.registerSDKEventReceiver(BillingFlowEventReceiver(details, continuation))
                sdk.pay(activity, mapOf("cpOrderId" to details.transactionId, "amount" to details.amount.toString(),
                    "productId" to details.productId, "productName" to details.title))
            }
            purchaseRepository.insert(purchase, PurchaseState.BuyCompleted)
            PurchaseResult.Status.Purchased
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) PurchaseResult.Status.Cancelled else PurchaseResult.Status.Failed
        } finally {
            chinaLoader.pending = null
        }
        reportPurchaseResult(status)
    }

    /** At start, a UC order left pending by a run that stopped is kept as a completed purchase, for the server to verify. */
    override fun load(context: Context) {
        super.load(context)
        val pending = chinaLoader.pending ?: return
        val product = ProductDetailsResult(pending.productId, InAppProductType.Consumable, true)
        val price = (chinaLoader.getLocalProduct(product)?.amount ?: 0).toDouble()
        val json = JSONObject().put("productId", pending.productId).put("orderId", pending.transactionId).put("price", price)
        purchaseRepository.insert(InAppPurchase(pending.productId, pending.transactionId, price, json.toString()), PurchaseState.BuyCompleted)
        chinaLoader.pending = null
    }

    /** The consumer confirms the product's completed purchases (the engine has granted them). */
    override suspend fun consumePurchase(product: InAppProduct) {
        purchaseRepository.fetchPurchaseList()
            .filter { it.productId == product.sku && it.purchaseState == PurchaseState.BuyCompleted }
            .forEach { purchaseRepository.updateState(it.id, PurchaseState.ConfirmedByConsumer) }
    }

    /** The flow ended: the progress dialog goes, and a flow that was not paid is rejected. */
    override suspend fun reportResult(result: PurchaseResult.Status?) {
        progressDialogShown = progressDialogRef?.activityReference?.get()?.getDialogManager()?.hideDialog() == false
        val product = flowProduct ?: return
        flowProduct = null
        if (result != PurchaseResult.Status.Purchased) {
            purchaseNotifier.notifyPurchaseConfirmation(product.sku)
            val reason = if (result == PurchaseResult.Status.Failed) PurchaseReason.Error else PurchaseReason.Cancelled
            purchaseNotifier.notify(PurchaseRejected(product, reason))
        }
    }

    private companion object {
        val http = OkHttpClient()
    }
}
