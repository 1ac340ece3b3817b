package app.billing3

import androidx.lifecycle.Lifecycle
import app.billing.BillingProduct
import app.billing.SubscriptionProduct
import app.core.di.CoreComponent
import app.core.di.CoreComponentImpl
import app.remoteconfig.BillingConfig
import app.remoteconfig.update.RefreshReason
import app.state.ApplicationState
import di.FelisComponentImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A store call's answer: the value asked for, or the store's error. */
fun interface BillingResultListener {
    fun onResult(result: Result<Any?>)
}

/** The product's id: its SKU. */
val BillingProduct.id: String get() = sku

/** A task held back on the main thread until a purchase flow reports its result. */
fun interface PendingRunnable : Runnable

/** The purchase guard as the billing graph hands it out; see [PurchaseGuard]. */
interface PurchaseGuardApi

/** The store's side of billing as BillingCore keeps it; see app.billing.store.StoreBillingCore. */
class BillingManager

/** The connection to the store under BillingCore's name; see [BillingConnection]. */
typealias BillingServiceConnectionImpl = BillingConnection

/** The purchase processing under BillingCore's name; see [PurchaseManager]. */
internal typealias PurchaseProcessor = PurchaseManager

/** A product loaded for the engine, as [PurchaseLoadJob] hands them on. */
typealias PurchaseResponse = SubscriptionProduct

/** Loads products (with their purchases), as [PurchaseLoadJob] retries it. */
interface PurchaseStateHolder {
    /** The application's state (the process lifecycle). */
    val settings: ApplicationState

    /** The process lifecycle, waited on between tries. */
    val stateHolder: Lifecycle

    suspend fun load(productIds: List<String>): List<PurchaseResponse>
}

/** The paid-user status and billing's availability; [ConfigManager] is the implementation. */
interface PaidUserChecker

/** The paid-user checker under BillingCore's name; see [ConfigManager]. */
typealias PaidUserCheckerImpl = ConfigManager

/** The app's state (the process lifecycle), as billing reads it from the core. */
fun CoreComponent.applicationState(): ApplicationState = (this as FelisComponentImpl).applicationState()

/** The app-wide scope on the main thread. */
fun CoreComponent.mainScope(): CoroutineScope = sharedState()

/** The app's session information. */
fun CoreComponent.appInfo() = (this as FelisComponentImpl).sessionInfoProvider.get()

/** The environment the app runs in (the store client is made for it). */
fun CoreComponent.environment(): Any = (this as FelisComponentImpl).environmentInfoProvider.get()

/** The dispatcher for blocking work. */
fun CoreComponent.ioDispatcher(): CoroutineDispatcher = backgroundDispatcher()

/** Asks for the remote config again, for [reason]: the loader loads it unless a load is running. */
@Suppress("UNUSED_PARAMETER")
fun BillingConfig.refresh(reason: RefreshReason) {
    val loader = (CoreComponent.get() as CoreComponentImpl).configLoaderProvider.get()
    if (loader.job?.isActive != true) {
        loader.job = loader.scope.launch { loader.load() }
    }
}
