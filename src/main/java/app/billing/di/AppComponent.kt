/*
 * Builds billing's object graph on top of the core component. The interface lists the providers,
 * and the implementation wraps each factory in DoubleCheck, so an object is made on its first
 * get() and that same object is returned afterwards. Factories call other providers' get(), so
 * asking for the purchase processor also makes the repositories, the notifier and the service
 * connection. The companion's instance builds the implementation once per process under a lock,
 * unless the setter replaces it.
 */
package app.billing.di

import android.content.SharedPreferences
import api.RestApiProvider
import app.billing.history.ProductDetailsRepository
import app.billing.history.ProductRepository
import app.billing.history.PurchaseHistoryRepository
import app.billing.history.PurchaseRepository
import app.billing2.BillingPrefsProvider
import app.billing3.BillingConnection
import app.billing3.BillingManager
import app.billing3.BillingServiceConnection
import app.billing3.ConfigManager
import app.billing3.ConnectionProvider
import app.billing3.PaidUserChecker
import app.billing3.PurchaseGuard
import app.billing3.PurchaseGuardApi
import app.billing3.PurchaseManager
import app.billing3.PurchaseNotifier
import app.billing3.PurchaseProcessor
import app.billing3.SessionFactory
import app.core.di.CoreComponent
import app.core.di.CoreComponentImpl
import app.di.ComponentProvider
import app.di.providers.CoreDependencyProvider
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import felis.services.LazyProvider
import json.JsonParser
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Billing's object graph over the app's core: one of each object for the process, made on first
 * use. Other names (typealiases): component.AppComponent, di.AppComponent.
 */
internal interface AppComponent {
    val core: CoreComponent
    val serviceConnection: Provider<BillingServiceConnection>
    val productRepository: Provider<ProductRepository>
    val purchaseRepository: Provider<PurchaseRepository>
    val purchaseHistoryRepository: Provider<PurchaseHistoryRepository>
    val purchaseProcessor: Provider<PurchaseProcessor>
    val purchaseNotifier: Provider<PurchaseNotifier>
    val paidUser: Provider<PaidUserChecker>
    val purchaseGuard: Provider<PurchaseGuardApi>
    val billingManager: Provider<BillingManager>

    /** Where the background workers process their purchase. */
    fun getDispatcher(): CoroutineContext

    fun getJsonParser(): JsonParser

    /**
     * Returns the same single object as purchaseProcessor, so both names share one set of purchase
     * state.
     */
    fun getPurchaseManager(): PurchaseManager = purchaseProcessor.get()

    companion object {
        /** The graph made for this process; null until first asked for. */
        @Volatile
        var made: AppComponent? = null

        // Double-checked: once made is set, the volatile read skips the lock. Inside the lock,
        // made is read again, so two threads racing on first use don't build two graphs. A set
        // only affects later reads; objects already handed out stay as they are.
        var instance: AppComponent
            get() = made ?: synchronized(this) { made ?: AppComponentImpl(CoreComponent.get()).also { made = it } }
            set(value) {
                made = value
            }
    }
}

/** The billing graph; see [AppComponent]. Also named di.AppComponentImpl (a typealias). */
internal class AppComponentImpl(override val core: CoreComponent) : AppComponent {
    val coreComponent: CoreComponent get() = core
    /**
     * Fails with ClassCastException at construction if the core is any other CoreComponent,
     * because the graph reads that class's providers directly.
     */
    private val graph = core as CoreComponentImpl
    /**
     * Fetched once, eagerly, and shared by the repositories and managers built below.
     */
    private val jsonParser = graph.jsonParserProvider.get()

    /** Billing's own scope on the main thread: the connection, the purchase processing. */
    private val scope = Za.d_2(SupervisorJob() + core.mainDispatcher())
    /**
     * The repositories take this through DoubleCheck.lazy, so the billing preferences are created
     * only on their first real use.
     */
    @Suppress("UNCHECKED_CAST")
    private val billingPreferences =
        DoubleCheck.provider(BillingPrefsProvider(CoreDependencyProvider(core, 4))) as Provider<SharedPreferences>
    private val cloudPreferences = RestApiProvider { graph.preferencesProvider.get() }

    /** Set when the store client is made (app.billing.store.StoreBillingCore). */
    val connectionProvider = ConnectionProvider()

    /** The scope of billing's connection, as SessionFactory reads it. */
    fun coroutineScope(): Za.d_2 = scope

    /**
     * Each call makes a separate provider with its own cache. A property built with single
     * therefore holds one instance, and DoubleCheck's locking keeps two threads from making two.
     */
    private fun <T> single(create: () -> T): Provider<T> = DoubleCheck.provider(Provider { create() })

    override val purchaseNotifier = single { PurchaseNotifier() }
    /**
     * Setting connectionProvider on the new connection means StoreBillingCore's later assignment
     * to that same ConnectionProvider reaches it. The cast requires SessionFactory to produce a
     * BillingConnection.
     */
    override val serviceConnection: Provider<BillingServiceConnection> = single {
        (SessionFactory(ComponentProvider(this) { scope }, ComponentProvider(this) { core.analytics() }).get() as BillingConnection)
            .also { it.connectionProvider = connectionProvider }
    }
    override val purchaseRepository = single { PurchaseRepository(DoubleCheck.lazy(billingPreferences), jsonParser) }
    override val productRepository: Provider<ProductRepository> =
        single { ProductDetailsRepository(serviceConnection.get(), core.analytics(), purchaseRepository.get()) }
    override val purchaseHistoryRepository =
        single { PurchaseHistoryRepository(core.backgroundDispatcher(), jsonParser, cloudPreferences) }
    override val purchaseProcessor: Provider<PurchaseProcessor> = single {
        PurchaseManager(
            graph.context, graph.configReader(), productRepository.get(), purchaseRepository.get(),
            purchaseHistoryRepository.get(), purchaseNotifier.get(), jsonParser, serviceConnection.get(), scope,
        )
    }
    override val paidUser: Provider<PaidUserChecker> = single {
        // StoreBillingCore casts paidUser back to ConfigManager to call setReady, so this provider
        // must keep returning a ConfigManager.
        ConfigManager(purchaseRepository.get(), DoubleCheck.lazy(billingPreferences), graph.sessionInfoProvider.get(), scope, purchaseNotifier.get())
    }

    /** Its preferences are reset each day (felis.services.LazyProvider kind 3). */
    override val purchaseGuard: Provider<PurchaseGuardApi> = single {
        PurchaseGuard(purchaseNotifier.get(), DoubleCheck.lazy(Provider { LazyProvider(3, cloudPreferences)() as SharedPreferences }))
    }
    override val billingManager = single { BillingManager() }

    /**
     * Background workers run on the core's background dispatcher, not on the main-thread scope
     * used for the connection.
     */
    override fun getDispatcher(): CoroutineContext = core.backgroundDispatcher()

    override fun getJsonParser(): JsonParser = jsonParser
}
