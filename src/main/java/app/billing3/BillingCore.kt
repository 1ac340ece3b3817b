/*
 * Implements the Billing interface as an abstract base whose store-specific subclass supplies the
 * actual loading, confirming, verifying, purchase and consume work. load must run first: it fills
 * every lateinit field from the shared AppComponent, points the repositories and purchase
 * processor at the subclass's abstract methods, starts purchase processing and watches the app
 * lifecycle. Public calls mostly just launch the matching abstract suspend hook on the main scope.
 * A purchase runs from launchPurchaseFlow, which reserves the product and shows a progress dialog,
 * to reportPurchaseResult, which clears the busy state. Each app resume hides the dialog and
 * reloads products if the service connection reported a change.
 */
package app.billing3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.AnalyticsProvider
import app.billing.api.Billing
import app.billing.BillingListener
import app.billing.api.InAppProduct
import app.billing.ProductListListener
import app.billing.api.PurchaseResult
import app.billing.client.StoreClientFactory
import app.billing.di.AppComponent
import app.billing.di.AppComponentImpl
import app.billing.events.PurchaseEventListener
import app.billing.events.PurchaseTracker
import app.billing.history.ProductRepository
import app.billing.history.ProductRepositoryImpl
import app.billing.history.PurchaseRepository
import app.billing.history.PurchaseRepositoryImpl
import app.billing2.BillingPrefsProvider
import app.billing.store.StoreBillingCore
import app.billing3.domain.InAppProductDetails
import app.billing3.domain.InAppPurchase
import app.core.di.CoreComponent
import app.core.di.CoreComponentImpl
import app.di.providers.CoreDependencyProvider
import app.dialogs.DialogType
import app.dialogs.showDialog
import app.lifecycle.ApplicationState
import app.lifecycle.ApplicationStateImpl
import app.lifecycle.awaitResumed
import app.logging.AppLogger
import app.mapping.ResponseMapper
import app.time.ClockSource
import app.ui.getDialogManager
import app.util.addSynchronized
import app.util.removeSynchronized
import app.view.DecorViewListener
import dagger.internal.DoubleCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

internal abstract class BillingCore : Billing {

    private val available: Boolean = true

    lateinit var applicationState: ApplicationState
    lateinit var appComponent: AppComponent

    /**
     * Created on first use and bound to the main looper; the only use is removing pendingCallback
     * in reportPurchaseResult.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Added to the application lifecycle in load, so every resume of the app reaches onAppResume.
     */
    private val appStateListener = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            onAppResume()
        }
    }

    lateinit var scope: CoroutineScope
    /**
     * Set by the service connection callback installed in load, then read and cleared by
     * invalidateProducts on the next resume.
     */
    var productsInvalidated = false
    /**
     * The coroutine loading the current product list; queryPurchases cancels it when a different
     * list is requested.
     */
    var productsJob: Job? = null

    lateinit var purchaseStore: AnalyticsProvider
    lateinit var serviceConnection: BillingServiceConnection
    lateinit var productRepository: ProductRepository
    lateinit var purchaseRepository: PurchaseRepository
    lateinit var purchaseProcessor: PurchaseProcessor
    lateinit var purchaseNotifier: PurchaseNotifier
    lateinit var paidUser: PaidUserChecker
    lateinit var billingManager: BillingManager

    /**
     * True from a successful launchPurchaseFlow until reportPurchaseResult.
     */
    val isBusy = AtomicBoolean(false)
    /**
     * Stops showProgressDialog from opening a second dialog and lets hideProgressDialog return
     * early when nothing is showing.
     */
    var progressDialogShown = false
    var pendingCallback: PendingRunnable? = null
    var fromNewIntent = false
    /**
     * The last list handed to queryPurchases, compared with list equality (element by element) to
     * drop repeated requests.
     */
    var loadedProducts: List<InAppProduct>? = null
    /**
     * Holds the attached activity used for progress dialogs; replaced by attachFragment.
     */
    var progressDialogRef: DecorViewListener? = null
    final override val isAvailable: Boolean get() = available
    /**
     * Availability listeners live on the paid-user checker, so these casts need paidUser to be a
     * PaidUserCheckerImpl or they throw ClassCastException.
     */
    final override fun addAvailabilityListener(listener: BillingListener) {
        (this.paidUser as PaidUserCheckerImpl).listeners.addSynchronized(listener)
    }

    final override fun removeAvailabilityListener(listener: BillingListener) {
        (this.paidUser as PaidUserCheckerImpl).listeners.removeSynchronized(listener)
    }

    final override val isReady: Boolean get() = (paidUser as PaidUserCheckerImpl).isReady()
    /**
     * Reads the stored flag from the checker's preferences, giving false when the key was never
     * written.
     */
    final override fun isPaidUser(): Boolean =
        (paidUser as PaidUserCheckerImpl).preferences.get().getBoolean("PaidUser.isPaidUser", false)
    final override fun isSubscriptionCenterAvailable(): Boolean = false

    final override fun showSubscriptionCenter(activity: Activity, message: String?) {
        scope.launch {
            showSubscriptionCenterFlow(activity, message)
        }
    }

    /**
     * Returns false with no side effects when another product id is already reserved. For example,
     * calling this for A and then B before anything clears the reservation reserves A and returns
     * true for A, then returns false for B. The reservation is checked and written inside the
     * notifier's lock, so two threads cannot both win.
     */
    final override fun launchPurchaseFlow(activity: Activity, product: InAppProduct, message: String?): Boolean {
        val notifier = purchaseNotifier
        // Only one purchase may be pending at a time
        synchronized(notifier.lock) {
            if (notifier.pendingProductId != null) {
                return false
            }
            notifier.pendingProductId = product.id
        }
        isBusy.set(true)
        scope.launch {
            showProgressDialog()
            startPurchaseFlow(product, message, activity)
        }
        return true
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    /**
     * productsJob stays set after its coroutine finishes, so asking again for an equal list is
     * ignored until a different list arrives.
     */
    final override fun queryPurchases(products: List<InAppProduct>) {
        if (loadedProducts == products && productsJob != null) return
        productsJob?.cancel(CancellationException("new product list load request, cancel old one"))
        // loadedProducts is set inside the new coroutine, so it changes only once that coroutine
        // starts on the scope.
        productsJob = scope.launch {
            loadedProducts = products
            loadProductList(products)
        }
    }

    final override fun handleIntent(intent: Intent?) {
        fromNewIntent = false
    }

    /**
     * When the activity changes, the old one loses its lifecycle observer and its reference is
     * cleared before a new DecorViewListener wraps the new activity. A null argument also creates
     * a listener, with no activity.
     */
    final override fun attachFragment(fragment: FragmentActivity?) {
        if (progressDialogRef?.activityReference?.get() != fragment) {
            progressDialogRef?.let { ref ->
                val reference = ref.activityReference
                reference.get()?.lifecycle?.removeObserver(ref.lifecycleObserver)
                reference.clear()
            }
            progressDialogRef = DecorViewListener(fragment)
        }
    }

    final override fun addPurchaseListener(listener: PurchaseEventListener) {
        purchaseNotifier.purchaseListeners.addSynchronized(listener)
    }

    final override fun removePurchaseListener(listener: PurchaseEventListener) {
        purchaseNotifier.purchaseListeners.removeSynchronized(listener)
    }

    final override fun addProductListener(listener: ProductListListener) {
        purchaseNotifier.productListeners.addSynchronized(listener)
    }

    final override fun removeProductListener(listener: ProductListListener) {
        purchaseNotifier.productListeners.removeSynchronized(listener)
    }

    final override fun consume(product: InAppProduct) {
        scope.launch {
            consumePurchase(product)
        }
    }

    /**
     * Clears the busy flag and drops any pending main-thread callback right away; only the
     * subclass's reportResult waits for the scope.
     */
    fun reportPurchaseResult(result: PurchaseResult.Status?) {
        isBusy.set(false)
        pendingCallback?.let {
            handler.removeCallbacks(it)
        }
        pendingCallback = null
        scope.launch {
            reportResult(result)
        }
    }

    /**
     * With no attached activity nothing is shown and the flag stays false, so a later hide does
     * nothing.
     */
    private fun showProgressDialog() {
        if (!progressDialogShown) {
            val activity = progressDialogRef?.activityReference?.get()
            if (activity != null) {
                progressDialogShown = true
                activity.getDialogManager().showDialog(DialogType.Progress)
            }
        }
    }

    /**
     * Waits for the attached activity to resume before hiding. If hideDialog does not return true,
     * the flag stays true, so the next app resume tries again.
     */
    private suspend fun hideProgressDialog() {
        if (!progressDialogShown) return
        progressDialogRef?.activityReference?.get()?.awaitResumed()
        val activity = progressDialogRef?.activityReference?.get()
        progressDialogShown = activity?.getDialogManager()?.hideDialog() != true
    }

    private suspend fun invalidateProducts() {
        if (productsInvalidated) {
            productsInvalidated = false
            // Reloads a copy of the repository's current products; since that list usually equals
            // loadedProducts, the reload runs only when no load job exists.
            queryPurchases(ArrayList((productRepository as ProductRepositoryImpl).products))
        }
    }

    /**
     * Both steps run one after another in a single coroutine, so the dialog is handled before the
     * product reload.
     */
    private fun onAppResume() {
        scope.launch {
            hideProgressDialog()
            invalidateProducts()
        }
    }

    /**
     * These four are not called here; load installs them as callbacks that the repositories and
     * the purchase processor invoke.
     */
    abstract fun loadPurchases(productIds: List<String>, listener: BillingResultListener)

    abstract fun loadProductDetails(productIds: List<String>, listener: BillingResultListener)

    abstract fun confirmPurchase(product: InAppProduct, purchase: InAppPurchase, listener: BillingResultListener)

    abstract fun verifyPurchase(
        details: InAppProductDetails,
        purchase: InAppPurchase,
        payload: String,
        listener: BillingResultListener,
    )

    /**
     * Suspend hooks for the subclass, each launched on scope by the matching public method.
     */
    protected abstract suspend fun showSubscriptionCenterFlow(activity: Activity, message: String?)

    protected abstract suspend fun startPurchaseFlow(product: InAppProduct, message: String?, activity: Activity)

    protected abstract suspend fun loadProductList(products: List<InAppProduct>)

    protected abstract suspend fun consumePurchase(product: InAppProduct)

    protected abstract suspend fun reportResult(result: PurchaseResult.Status?)

    override fun load(context: Context) {
        AppLogger.log("BillingCore", "load start")
        // Reuses the process-wide component, or creates it once from the core component and stores
        // it for later calls.
        val instance = AppComponent.instance
            ?: AppComponentImpl(CoreComponent.get()).also { AppComponent.instance = it }
        appComponent = instance
        applicationState = instance.core.applicationState()
        scope = instance.core.mainScope()
        // Several values fetched here are not kept; fetching them only makes their providers build
        // them.
        instance.core.appInfo()

        serviceConnection = instance.serviceConnection.get()
        productRepository = instance.productRepository.get()
        purchaseRepository = instance.purchaseRepository.get()
        instance.purchaseHistoryRepository.get()
        purchaseProcessor = instance.purchaseProcessor.get()
        purchaseNotifier = instance.purchaseNotifier.get()

        paidUser = instance.paidUser.get()
        instance.purchaseGuard.get()
        billingManager = instance.billingManager.get()
        purchaseStore = instance.core.analytics()

        (this.purchaseRepository as PurchaseRepositoryImpl).loader = ::loadPurchases
        (this.productRepository as ProductRepositoryImpl).loader = ::loadProductDetails
        // From here on, the repositories and the processor call back into the subclass through
        // these method references.
        purchaseProcessor.confirmation = ::confirmPurchase
        purchaseProcessor.verification = ::verifyPurchase
        // Purchase processing runs on the processor's own scope; the job is kept on the processor.
        purchaseProcessor.processingJob = purchaseProcessor.scope.launch {
            purchaseProcessor.processPurchases()
        }

        // Store-specific dependencies of the concrete implementation
        val storeBilling = this as StoreBillingCore
        // The cast above requires the concrete class to be a StoreBillingCore and throws
        // otherwise; the fields set below are that subclass's store dependencies.
        val core = CoreComponent.get()
        val storePreferences = DoubleCheck.provider(BillingPrefsProvider(CoreDependencyProvider(core, 4)))
        storeBilling.storeScope = core.mainScope()
        storeBilling.clientFactory =
            StoreClientFactory((core as CoreComponentImpl).context, core.environment(), core.ioDispatcher())
        storeBilling.responseMapper = ResponseMapper(6)
        PurchaseTracker(core.environment(), DoubleCheck.lazy(storePreferences))
        storeBilling.analytics = core.analytics()
        // This relies on purchaseNotifier having been set earlier in load.
        storeBilling.addPurchaseListener(storeBilling.purchaseListener)
        val storeCore = CoreComponent.get()
        val billingPreferences = DoubleCheck.provider(BillingPrefsProvider(CoreDependencyProvider(storeCore, 24)))
        storeBilling.storeScope = storeCore.mainScope()
        storeBilling.clientFactory =
            StoreClientFactory((storeCore as CoreComponentImpl).context, storeCore.environment(), storeCore.ioDispatcher())
        storeBilling.responseMapper = ResponseMapper(6)
        PurchaseTracker(storeCore.environment(), DoubleCheck.lazy(billingPreferences))
        storeBilling.analytics = storeCore.analytics()
        storeBilling.clock = ClockSource(27)
        storeBilling.billingScope = storeCore.mainScope()

        (serviceConnection as BillingServiceConnectionImpl).connectionCallback = {
            productsInvalidated = true
        }
        (applicationState as ApplicationStateImpl).lifecycle
            .addObserver(appStateListener)
        // After load, each service reconnection marks products stale and each app resume reloads
        // them.
        AppLogger.log("BillingCore", "load end")
    }

    /**
     * Gives outside code access to the private resume handler.
     */
    companion object {
        /** The resume hook, for app.navigation.LifecycleHookObserver (kind 1). */
        @JvmStatic
        fun `_access$onAppResume`(core: BillingCore) = core.onAppResume()
    }
}
