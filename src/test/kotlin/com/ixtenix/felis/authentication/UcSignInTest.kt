/*
 * Tests sign-in, sign-out, billing and achievements over the UC game SDK, with a MockWebServer
 * bound to the host and port of the uc_account_server_base_url resource as the account server.
 * Before each test the process restarts, UnityPlayer.messages is cleared, and the SDK is left with
 * no account. The game screen then opens and the test waits until the engine has heard exactly one
 * _OnSignOut from the automatic start-up sign-in. Tests script the SDK with signInAs and queue
 * account-server replies built by account. engineHeard counts NativeInterface messages over the
 * whole list, so every wait targets the next running total.
 */
package com.ixtenix.felis.authentication

import android.net.Uri
import app.billing.BillingService
import app.billing.ProductDetailsResult
import app.billing.PurchaseReason
import app.billing.PurchaseRejected
import app.gameservices.FailureResult
import app.gameservices.GameServicesDelegate
import app.gameservices.LoginInfo
import app.gameservices.ResultListener
import app.gameservices.SuccessResult
import cn.uc.gamesdk.UCGameSdk
import com.ixtenix.felis.MainActivity
import com.ixtenix.felis.R
import com.ixtenix.felis.billing.api.InAppProduct.InAppProductType
import com.ixtenix.felis.closeInProcess
import com.ixtenix.felis.idleUntil
import com.ixtenix.felis.startProcess
import com.unity3d.player.UnityPlayer
import dialog.DialogHost
import mapping.PurchaseDetails
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/** Hears the UC SDK's pay answers, as billing's pay receiver does. */
class PayAnswers {
    /**
     * A thread-safe list, since the test thread reads it while pay answers are delivered through
     * the SDK's receiver path.
     */
    val failed = CopyOnWriteArrayList<String>()

    /**
     * Only failures are recorded, so a test can assert the exact failure messages.
     */
    fun onPayFailed(message: String) {
        failed.add(message)
    }
}

/**
 * The engine's sign-in over the UC game SDK (its stand-in), from the game's screen to the engine's
 * NativeInterface messages, with the game's account server on this machine at the resource's URL.
 */
@RunWith(RobolectricTestRunner::class)
class UcSignInTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private lateinit var game: ActivityController<MainActivity>

    @Before
    fun start() {
        val url = Uri.parse(app.getString(R.string.uc_account_server_base_url))
        // The server binds the URL's own host and port, so the app's configured base URL reaches
        // it. A port already in use makes start() throw.
        server.start(InetAddress.getByName(url.host), url.port)
        startProcess()
        UnityPlayer.messages.clear()
        // With no account at the SDK, the automatic sign-in during setup fails and produces the
        // first _OnSignOut.
        UCGameSdk.defaultSdk().signInAs(null)
        game = Robolectric.buildActivity(MainActivity::class.java).setup()
        game.get().readyToReceiveMessages()
        // At start the SDK starts and signs in by itself, which UC can't: the engine hears that no
        // one is signed in.
        idleUntil(5000, 50) { engineHeard("_OnSignOut") == 1 }
    }

    @After
    fun stop() {
        // Closes the screen into the background first, then frees the port for the next test's
        // start().
        game.closeInProcess()
        server.shutdown()
    }

    /**
     * The count covers the whole message list. After setup _OnSignOut is already 1, so later
     * expectations are cumulative.
     */
    private fun engineHeard(method: String) =
        UnityPlayer.messages.count { it[0] == "NativeInterface" && it[1] == method }

    /**
     * Builds an account-server reply. In these tests state code 1 leads to a sign-in, while code
     * 99, or code 1 with an empty accountId, leads to a sign-out.
     */
    private fun account(code: Int, accountId: String = "acc-1") = MockResponse().setBody(
        """{"id":1,"state":{"code":$code,"msg":"m"},"data":{"accountId":"$accountId","nickName":"Felis"}}"""
    )

    /** Signs in at the UC login as [sid], the account server giving its account. */
    private fun signIn(sid: String) {
        // The count is taken first, so the wait ends on the next _OnSignIn no matter how many came
        // before.
        val signIns = engineHeard("_OnSignIn")
        UCGameSdk.defaultSdk().signInAs(sid)
        // The reply is queued before signIn so the sign-in's request finds it. MockWebServer
        // answers in queue order.
        server.enqueue(account(1))
        game.get().getAuthentication().signIn()
        idleUntil(5000, 50) { engineHeard("_OnSignIn") > signIns }
    }

    @Test
    fun theEngineSignsInWithTheAccountOfItsUcSessionAndSignsOut() {
        val auth = game.get().getAuthentication()
        assertEquals(1, engineHeard("_OnSignOut"))
        assertTrue(auth.isAvailable())
        assertFalse(auth.isSignedIn())
        val heard = mutableListOf<Any>()
        // The listener is registered after setup, so only the explicit sign-in reaches it.
        // heard.single() below proves exactly one result arrives.
        GameServicesDelegate.INSTANCE.addListener(object : ResultListener {
            override fun onSucceeded(successResult: SuccessResult) { heard.add(successResult) }
            override fun onFailed(failureResult: FailureResult) { heard.add(failureResult) }
        })

        signIn("sid-1")
        assertEquals(1, engineHeard("_OnSignIn"))
        assertTrue(auth.isSignedIn())
        assertEquals("acc-1", auth.getPlayerId())
        assertEquals("Felis", auth.getPlayerDisplayName())
        // The restore id is "felis|" followed by the account id.
        assertEquals("felis|acc-1", game.get().getRestoreId())
        assertEquals("acc-1", (heard.single() as LoginInfo).id)
        // takeRequest returns null after waiting 1 s, and the !! turns that into a failure.
        val request = server.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("/uc/acquireUser", request.path)
        val body = request.body.readUtf8()
        // The expected sign is the SHA-1 of "sid=" + sid + "felis-local", in lowercase hex. "%02x"
        // gives each signed byte two digits, so -1 becomes "ff".
        val sign = MessageDigest.getInstance("SHA-1").digest("sid=sid-1felis-local".toByteArray())
            .joinToString("") { "%02x".format(it) }
        // The body is also the assertion message, so a failure prints what was sent.
        assertTrue(body, body.contains(""""data":{"sid":"sid-1"}""") && body.contains(""""game":{"gameId":"0"}"""))
        assertTrue(body, body.contains(""""sign":"$sign""""))

        auth.signOut()
        // The target is 2 because setup's automatic sign-out was the first.
        idleUntil(5000, 50) { engineHeard("_OnSignOut") == 2 }
        assertEquals(2, engineHeard("_OnSignOut"))
        assertFalse(auth.isSignedIn())
        assertNull(auth.getPlayerId())
        assertNull(game.get().getRestoreId())

        // The first start, login and logout left no receiver behind: a second sign-in and sign-out go as the first.
        signIn("sid-1")
        assertEquals(2, engineHeard("_OnSignIn"))
        auth.signOut()
        idleUntil(5000, 50) { engineHeard("_OnSignOut") == 3 }
        assertFalse(auth.isSignedIn())
    }

    @Test
    fun aSignInThatUcOrTheAccountServerRefusesTellsTheEngineNoOneIsSignedIn() {
        val auth = game.get().getAuthentication()
        // No account at UC: the login fails before the account server is asked.
        auth.signIn()
        idleUntil(5000, 50) { engineHeard("_OnSignOut") == 2 }
        assertEquals(2, engineHeard("_OnSignOut"))
        // Zero requests proves the server was never asked.
        assertEquals(0, server.requestCount)

        // The account server fails (state 99), then gives an empty account id.
        UCGameSdk.defaultSdk().signInAs("sid-2")
        // The two replies are used in order by the two sign-ins: first state 99, then success with
        // an empty accountId.
        server.enqueue(account(99))
        server.enqueue(account(1, accountId = ""))
        auth.signIn()
        // Each refused sign-in adds one _OnSignOut: 3 after the state-99 reply and 4 after the
        // empty id.
        idleUntil(5000, 50) { engineHeard("_OnSignOut") == 3 }
        auth.signIn()
        idleUntil(5000, 50) { engineHeard("_OnSignOut") == 4 }

        assertEquals(4, engineHeard("_OnSignOut"))
        assertEquals(0, engineHeard("_OnSignIn"))
        // Two requests show that both queued replies were consumed.
        assertEquals(2, server.requestCount)
        assertFalse(auth.isSignedIn())
        assertNull(auth.getPlayerId())
    }

    @Test
    fun aSignedInPlayerGetsTheShippedProductsAndAPurchaseUcLeavesUnpaidIsRejected() {
        val billing = game.get().getPurchaseManagerWrapper() as BillingService
        val products = CopyOnWriteArrayList<Any?>()
        val results = CopyOnWriteArrayList<Any?>()
        billing.addProductListener { products.addAll(it) }
        billing.addPurchaseListener { results.add(it) }
        // The receiver is registered before the purchase so the pay answer reaches it.
        val pay = PayAnswers().also { UCGameSdk.defaultSdk().registerSDKEventReceiver(it) }
        val coins = ProductDetailsResult("coins_500", InAppProductType.Consumable, true)
        signIn("sid-90")
        // Being signed in is not enough. Billing becomes ready only after products load.
        assertFalse(billing.isReady)

        billing.queryPurchases(listOf(coins, ProductDetailsResult("vip_month", InAppProductType.NonConsumable, true)))
        // With the default step of 0 the looper only runs posted work without advancing its clock,
        // for up to 3 s of real time.
        idleUntil(3000) { products.size == 2 }
        assertEquals(listOf("coins_500 ¥12", "vip_month ¥30"), products.map { (it as PurchaseDetails).let { p -> "${p.sku} ${p.data.priceText}" } })
        assertTrue(billing.isReady)

        // UC's pay (the stand-in) answers unpaid: the flow ends rejected and nothing is paid.
        assertTrue(billing.launchPurchaseFlow(game.get(), coins, null))
        idleUntil(3000) { results.isNotEmpty() }
        assertEquals(listOf("unpaid"), pay.failed)
        assertEquals(PurchaseReason.Error, (results.single() as PurchaseRejected).reason)
        assertFalse(billing.isPaidUser())
        // getLatestDialog must return a dialog here, or this throws, and that dialog must no
        // longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun anAchievementsRequestKeptWhileSignedOutOpensAfterASignInAndAFailedSignInDropsIt() {
        val center = game.get().getGameCenter() as DialogHost
        // While signed out, the request is kept as pendingAchievements instead of opening.
        center.openAchievements()
        assertTrue(center.pendingAchievements)
        // No account at UC: the sign-in fails.
        game.get().getAuthentication().signIn()
        idleUntil(5000, 50) { engineHeard("_OnSignOut") == 2 }
        // The failed sign-in drops the kept request.
        assertFalse(center.pendingAchievements)

        center.openAchievements()
        signIn("sid-3")
        // After a successful sign-in the kept request is no longer pending.
        assertFalse(center.pendingAchievements)
    }
}
