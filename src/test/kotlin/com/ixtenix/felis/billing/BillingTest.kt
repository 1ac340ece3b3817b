/*
 * Tests China billing end to end under Robolectric. The open fixture BillingProcess does this
 * before each test: starts a MockWebServer on a free local port and stores its /iap/verify URL in
 * BillingChinaSP; writes a cached config; starts a process; puts a signed-in TestGameServices in
 * place; and records purchase results and loaded products. buyGems drives a purchase from
 * MainActivity until its verification work waits in WorkManager, and tests then release that work
 * through TestWorkers. BillingTest covers a verified purchase and its consumption, retried product
 * loading, waiting for sign-in, and the purchase history's order and deduplication.
 */
package com.ixtenix.felis.billing

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.billing.BillingListener
import app.billing.BillingService
import app.billing.BillingServiceProvider
import app.billing.ProductDetailsResult
import app.billing.PurchaseResult
import app.billing.PurchaseSuccess
import app.billing.client.StoreClientFactory
import app.billing.history.loadPurchaseHistory
import app.billing.state.PurchaseState
import com.ixtenix.felis.billing.core.database.Purchase
import com.ixtenix.felis.billing.core.domain.InAppProductDetails
import app.gameservices.GameServices
import app.gameservices.GameServicesDelegate
import app.gameservices.ResultListener
import app.gameservices.SuccessResult
import cn.uc.gamesdk.UCGameSdk
import com.ixtenix.felis.MainActivity
import com.ixtenix.felis.billing.api.InAppProduct.InAppProductType
import com.ixtenix.felis.idleUntil
import com.ixtenix.felis.startProcess
import impl.BillingCoreImpl
import kotlinx.coroutines.runBlocking
import mapping.PurchaseDetails
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

/** The game-services stand-in for a test: signed in as "player-1" once [connected]. */
class TestGameServices {
    /**
     * Volatile, so a change made on the test thread is seen by whatever thread calls the proxy.
     */
    @Volatile
    var connected = false
    val listeners = CopyOnWriteArrayList<ResultListener>()
    /**
     * A dynamic proxy that handles every GameServices call by method name. The three availability
     * checks follow connected, and getPlayerId gives "player-1" only while connected. addListener
     * keeps the listener so a test can fire it. Any other method returns false if it returns a
     * primitive boolean, otherwise null.
     */
    val services = Proxy.newProxyInstance(GameServices::class.java.classLoader, arrayOf(GameServices::class.java)) { _, method, args ->
        when (method.name) {
            "isConnected", "isAvailable", "isEnabled" -> connected
            "getPlayerId" -> if (connected) "player-1" else null
            "addListener" -> listeners.add(args[0] as ResultListener).let { null }
            else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        }
    } as GameServices

    /**
     * Overwrites the synchronized lazy's _value directly, so the app's next read of the delegate
     * gets the proxy. This must run after startProcess, which writes a fresh UcAuthentication into
     * the same field.
     */
    init {
        // The game-services implementation the app ships is loaded once (a lazy); this one takes its place.
        val lazy = GameServicesDelegate.delegate
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, services)
    }
}

/** The process started with billing (the China products the app ships), a player signed in (unless told not) and a verification server. */
open class BillingProcess {
    val app: Context = RuntimeEnvironment.getApplication()
    val gems = ProductDetailsResult("gems_100", InAppProductType.Consumable, true)
    val results = CopyOnWriteArrayList<PurchaseResult>()
    val products = CopyOnWriteArrayList<Any?>()
    val server = MockWebServer()
    lateinit var gameServices: TestGameServices
    /**
     * A getter, so it always reads the billing instance made by the current process start.
     */
    val billing: BillingService get() = BillingServiceProvider.INSTANCE
    /**
     * Mode 0 is MODE_PRIVATE.
     */
    val preferences get() = app.getSharedPreferences("BillingChinaSP", 0)
    private val activities = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        // Port 0 lets the system pick a free port. The URL stored next carries the chosen port.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        // commit() writes synchronously, so the URL is stored before billing starts inside
        // startProcess.
        preferences.edit().putString("VerificationServer.url", server.url("/iap/verify").toString()).commit()
        // A config kept by an earlier start: purchases are verified once a config is held.
        config.ConfigStorage(app).file.writeText("""{"id":"cached","baseUrls":[]}""")
        startProcess()
        // Connected is set at once, so the store connection does not wait for sign-in unless a
        // test clears the flag.
        gameServices = TestGameServices().also { it.connected = true }
        billing.addPurchaseListener { results.add(it as PurchaseResult) }
        billing.addProductListener { products.addAll(it) }
    }

    @After
    fun stop() {
        // StoreClientFactory's purchases and reachable are static and shared across tests, so they
        // are reset to their defaults after the server stops.
        activities.forEach { it.close() }
        server.shutdown()
        StoreClientFactory.purchases.clear()
        StoreClientFactory.reachable = true
    }

    /**
     * The controller is recorded before setup(), so stop() closes it even if setup throws.
     */
    fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).also { activities.add(it) }.setup().get()

    /**
     * Buys the gems from the started game screen, the verification server to answer [answer]; the purchase's
     * verification waits in the returned workers.
     */
    fun buyGems(answer: MockResponse): TestWorkers {
        // Created first, so WorkManager uses the synchronous test executor before billing enqueues
        // any verification.
        val workers = TestWorkers(app)
        // This reply is served to the verification request once the test runs that work.
        server.enqueue(answer)
        val activity = open(MainActivity::class.java)
        billing.queryPurchases(listOf(gems))
        idleUntil(3000) { products.isNotEmpty() }
        // An empty Bundle is given as the next pay result, and with it the purchase goes on to
        // enqueue verification.
        UCGameSdk.defaultSdk().nextPayResult = Bundle()
        assertTrue(billing.launchPurchaseFlow(activity, gems, null))
        // Verification stays ENQUEUED until a test marks its constraints met through workers.run.
        idleUntil(3000) { workers.verifications().isNotEmpty() }
        return workers
    }

    /**
     * The cast fails if the provider's delegate is not a BillingCoreImpl.
     */
    internal val core get() = (BillingServiceProvider.delegate as BillingCoreImpl).core
}

@RunWith(RobolectricTestRunner::class)
class BillingTest : BillingProcess() {

    @Test
    fun aPurchaseATestSetsPaidIsVerifiedAndMakesThePlayerAPaidUser() {
        val paid = CopyOnWriteArrayList<Boolean>()
        billing.addAvailabilityListener(object : BillingListener {
            override fun onAvailabilityChanged(available: Boolean) = Unit
            override fun onPaidStatusChanged(isPaid: Boolean) {
                paid.add(isPaid)
            }
        })
        val workers = buyGems(MockResponse().setBody("""{"verified":true,"isValid":true}"""))
        val order = core.purchaseRepository.fetchPurchaseList().single()
        // The order is already BuyCompleted before verification runs.
        assertEquals(PurchaseState.BuyCompleted, order.purchaseState)

        // Running the work sends the request that takes the queued verified and valid reply.
        workers.run(workers.verifications().single())
        idleUntil(5000) { results.any { it is PurchaseSuccess } }
        val body = server.takeRequest().body.readUtf8()
        // The request names the order's purchase token as cpOrderId and "uc" as paymentProvider.
        assertTrue(body, body.contains(""""cpOrderId":"${order.purchaseToken}"""") && body.contains(""""paymentProvider":"uc""""))
        assertEquals(6.0, results.single { it is PurchaseSuccess }.price, 0.0)
        assertTrue(billing.isPaidUser())
        idleUntil { paid.isNotEmpty() }
        assertEquals(listOf(true), paid)
        // One 6.0 purchase leaves PurchaseGuard.wasted at 6.0 in the "felis" preferences.
        assertEquals(6.0f, app.getSharedPreferences("felis", 0).getFloat("PurchaseGuard.wasted", 0f), 0f)
        val history = runBlocking { core.appComponent.purchaseHistoryRepository.get().loadPurchaseHistory() }
        // The history's orderId is the purchase's purchaseToken.
        assertEquals(order.purchaseToken, history.single().purchase.orderId)

        // The engine grants the gems and consumes them: confirmed on the store, then no longer kept.
        billing.consume(gems)
        // Consuming enqueues work under the unique name "confirmation_gems_100".
        idleUntil(3000) { workers.confirmations("gems_100").isNotEmpty() }
        workers.run(workers.confirmations("gems_100").single())
        idleUntil(5000) { core.purchaseRepository.fetchPurchaseList().isEmpty() }
        assertTrue(core.purchaseRepository.fetchPurchaseList().isEmpty())
    }

    @Test
    fun productLoadingIsTriedAgainUntilTheStoreAnswers() {
        // A plain Activity lets billing run without the game screen.
        open(Activity::class.java)
        StoreClientFactory.reachable = false
        billing.queryPurchases(listOf(gems))
        // With done always false, this just runs the looper for a full second.
        idleUntil(1000) { false }
        assertTrue(products.isEmpty())
        StoreClientFactory.reachable = true
        // The first wait is SHORT_TIMEOUT, 5 s.
        idleUntil(20000, 100) { products.isNotEmpty() }
        assertEquals("gems_100", (products.single() as PurchaseDetails).sku)
    }

    @Test
    fun theStoreConnectionWaitsForSignInAndGoesOnAfterIt() {
        gameServices.connected = false
        billing.queryPurchases(listOf(gems))
        idleUntil(1000) { false }
        assertTrue(products.isEmpty())
        assertFalse(billing.isReady)

        gameServices.connected = true
        // Fires every kept listener as a successful sign-in. Together with connected = true, this
        // lets the store connection go on.
        gameServices.listeners.toList().forEach { it.onSucceeded(SuccessResult()) }
        idleUntil(3000) { products.isNotEmpty() }
        assertTrue(billing.isReady)
    }

    @Test
    fun theHistoryKeepsEachVerifiedPurchaseOnceNewestFirst() = runBlocking {
        val history = core.appComponent.purchaseHistoryRepository.get()
        val details = InAppProductDetails("gems_100", InAppProductType.Consumable, true, "¥6", "100 gems", null, null, "CNY", 6.0)
        val first = Purchase(1, "gems_100", "order-1", "{}", PurchaseState.BuyCompleted)
        val second = first.copy(id = 2, purchaseToken = "order-2")
        history.insertVerified(details, first)
        history.insertVerified(details, second)
        // Re-inserting order-1 neither duplicates it nor moves it ahead of order-2.
        history.insertVerified(details, first)
        assertEquals(listOf("order-2", "order-1"), history.loadPurchaseHistory().map { it.purchase.orderId })
        // The stored "{}" comes back as a null originalJson.
        assertEquals(null, history.loadPurchaseHistory().first().purchase.originalJson)
        // An unverified insert for order-2 takes it out of the history.
        history.insertUnverified(details, second)
        assertEquals(listOf("order-1"), history.loadPurchaseHistory().map { it.purchase.orderId })
    }
}
