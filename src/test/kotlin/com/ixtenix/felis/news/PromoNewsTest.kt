/*
 * Drives PromoNewsManager through the game screen against a local server. The server answers
 * /promo with two news creatives, one manual creative and one placement, and answers every other
 * path with three bytes. Each test stores promo_news_url, builds MainActivity, calls
 * readyToReceiveMessages and clears UnityPlayer.messages. It then checks the messages sent back to
 * PromoNewsPlugin and whether the overlay view is attached.
 */
package com.ixtenix.felis.news

import android.content.Context
import android.view.View
import com.ixtenix.engine.promo.PromoNewsManager
import com.ixtenix.felis.MainActivity
import com.ixtenix.felis.idleUntil
import com.ixtenix.felis.startProcess
import com.ixtenix.promo.news.ui.viewpager.NewsViewPager
import com.unity3d.player.UnityPlayer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** Promo news as the engine's PromoNewsPlugin drives it, with the creatives from a promo server on this machine. */
@RunWith(RobolectricTestRunner::class)
class PromoNewsTest {
    private val server = MockWebServer()
    private lateinit var game: ActivityController<MainActivity>

    @Before
    fun start() {
        startProcess()
        UnityPlayer.messages.clear()
        server.dispatcher = object : Dispatcher() {
            // Requests are dispatched by path, so the promo request and the creative downloads can
            // arrive in any order.
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/promo" -> MockResponse().setBody(
                    """{"news":[{"key":"a.png","url":"${server.url("/a.png")}"},{"key":"b.png","url":"${server.url("/b.png")}"}],
                    "manualNews":[{"key":"m.png","url":"${server.url("/m.png")}"}],"placements":["shop"]}"""
                )
                else -> MockResponse().setBody(Buffer().write(byteArrayOf(1, 2, 3)))
            }
        }
        // The server is bound to loopback on a free port. The /promo body embeds server.url, so
        // every creative url points back to this server.
        server.start(java.net.InetAddress.getLoopbackAddress(), 0)
    }

    @After
    fun close() {
        // open must have run, because game is set only there.
        game.close()
        server.shutdown()
    }

    private fun open(serverUrl: String?): PromoNewsManager {
        // Storing a null string clears the key, which is the case where no promo server is
        // configured.
        RuntimeEnvironment.getApplication().getSharedPreferences("felis", Context.MODE_PRIVATE).edit()
            .putString("promo_news_url", serverUrl).commit()
        game = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Messages sent while the screen starts are cleared afterwards, so sent sees only what the
        // calls under test cause.
        game.get().readyToReceiveMessages()
        ShadowLooper.idleMainLooper()
        UnityPlayer.messages.clear()
        return game.get().getPromoNewsManager() as PromoNewsManager
    }

    /**
     * Each message is an object, a method and an argument. Only the arguments sent to
     * PromoNewsPlugin for the given method are kept, in the order they were sent.
     */
    private fun sent(method: String) = UnityPlayer.messages.filter { it[0] == "PromoNewsPlugin" && it[1] == method }.map { it[2] }

    private fun overlay(): View? = game.get().findViewById(2131362237)

    @Test
    fun newsFromThePromoServerOpensInTheOverlayAndCloses() {
        val news = open(server.url("/promo").toString())
        news.initNews()
        idleUntil(5000, 10) { sent("SetNewsReady").contains("true") }
        // Readiness is reported as false before true. distinct drops any repeats of either value.
        assertEquals(listOf("false", "true"), sent("SetNewsReady").distinct())

        news.afterFirstRoomSceneLoad()
        ShadowLooper.idleMainLooper()
        val root = overlay()!!
        // The automatic news pages only the two news entries and leaves out the manual one.
        assertEquals(2, root.findViewById<NewsViewPager>(2131362447).adapter!!.count)
        root.findViewById<View>(2131362123).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(overlay())
        // Each close reports true to SetNewsClosed, once per close.
        assertEquals(listOf("true"), sent("SetNewsClosed"))

        news.openManualNewsOnPlacement("shop")
        ShadowLooper.idleMainLooper()
        // The shop placement opens the single manual creative.
        assertEquals(1, overlay()!!.findViewById<NewsViewPager>(2131362447).adapter!!.count)
        news.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertNull(overlay())
        assertEquals(listOf("true", "true"), sent("SetNewsClosed"))

        news.openManualNewsOnPlacement("arcade")
        ShadowLooper.idleMainLooper()
        assertNull(overlay())
        // A placement the server did not list opens nothing. It reports one cancelled dialog
        // instead.
        assertEquals(1, sent("_NativeDialogCancelled").size)
    }

    @Test
    fun withoutAPromoServerNewsIsNotReadyAndDoesNotOpen() {
        val news = open(null)
        news.initNews()
        news.openAutoNews()
        ShadowLooper.idleMainLooper()
        // Without a url, news is reported not ready and never becomes ready. The automatic open is
        // cancelled exactly once.
        assertEquals(listOf("false"), sent("SetNewsReady"))
        assertNull(overlay())
        assertNotNull(sent("_NativeDialogCancelled").singleOrNull())
    }
}
