/*
 * Drives the game screen's ad manager under Robolectric and checks the engine messages it sends
 * back through UnityPlayer.messages. Each test starts a new process, sets up MainActivity, marks
 * it ready for messages, idles the main looper and clears the list, so only messages caused by the
 * test remain. The helper sent filters that shared list by method name. The tests expect rewarded
 * and interstitial requests to end in error close messages, the banner to stay hidden, and the
 * splash scene to leave the session listeners when the screen is destroyed.
 */
package com.ixtenix.felis.ads

import app.ads.core.AdsImpl
import app.session.SplashSceneImpl
import com.ixtenix.felis.MainActivity
import com.ixtenix.felis.core.session.`Session$Scene`
import com.ixtenix.felis.idleUntil
import com.ixtenix.felis.startProcess
import com.unity3d.player.UnityPlayer
import di.AppComponents
import felis.inventory.FelisInventoryBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** The engine's ad manager and the splash ad scene on the game screen; ads are off in this build. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private lateinit var game: ActivityController<MainActivity>

    @Before
    fun start() {
        // startProcess must come before building the activity, because it resets the singletons
        // that setup would otherwise reuse from the previous test.
        startProcess()
        // The list is cleared twice. The first clear drops what earlier tests left, and the clear
        // after idling drops what setup and readiness posted.
        UnityPlayer.messages.clear()
        game = Robolectric.buildActivity(MainActivity::class.java).setup()
        game.get().readyToReceiveMessages()
        ShadowLooper.idleMainLooper()
        UnityPlayer.messages.clear()
    }

    @After
    fun close() {
        // This is a plain close, not closeInProcess. startProcess resets the process lifecycle's
        // counters before the next test anyway.
        game.close()
    }

    /**
     * Keeps the messages whose index 1 equals the method and joins index 0 and index 2 with a
     * colon, so ["NativeInterface", "_OnRewardedAdClosed", "{…}"] becomes "NativeInterface:{…}".
     */
    private fun sent(method: String) = UnityPlayer.messages.filter { it[1] == method }.map { it[0] + ":" + it[2] }

    @Test
    fun rewardedAndInterstitialAdsEndInTheNoFillMessages() {
        val ads = game.get().getAdManager() as FelisInventoryBinding
        // Ads report disabled, yet the ads implementation must have initialized, so the calls
        // below reach a started inventory.
        assertFalse(ads.isAdsEnabled())
        assertTrue("the inventory started", (ads.ads as AdsImpl).initialized)

        // Load and show are called back to back. No _OnRewardedAdLoaded is ever expected, only a
        // close message with result "error" and success false.
        ads.loadRewardedAd()
        ads.showRewardedAd()
        idleUntil { sent("_OnRewardedAdClosed").isNotEmpty() }
        assertEquals(listOf("""NativeInterface:{"result":"error","message":"","success":false}"""), sent("_OnRewardedAdClosed"))
        assertTrue(sent("_OnRewardedAdLoaded").isEmpty())

        ads.showInterstitialAd()
        idleUntil { sent("_OnInterstitialAdClosed").isNotEmpty() }
        assertEquals(listOf("""NativeInterface:{"result":"error","message":""}"""), sent("_OnInterstitialAdClosed"))
        // One _NativeDialogCancelled is expected for each of the two failed shows.
        assertEquals(2, sent("_NativeDialogCancelled").size)
    }

    @Test
    fun theBannerStaysHiddenAndAnUnknownPositionIsRefused() {
        val ads = game.get().getAdManager()
        ads.setBannerAdPosition(0)
        // Even after the looper runs, the banner still reports hidden.
        ads.setBannerAdVisible(true)
        ShadowLooper.idleMainLooper()
        assertFalse(ads.isBannerAdVisible())
        // Position 0 is accepted, but 7 throws IndexOutOfBoundsException instead of being clamped.
        assertTrue(runCatching { ads.setBannerAdPosition(7) }.exceptionOrNull() is IndexOutOfBoundsException)
    }

    @Test
    fun theSplashAdSceneFollowsSessionsWhileTheGameScreenLives() {
        val sessions = AppComponents.get().sessionManagerProvider.get()
        // single() also asserts that exactly one SplashSceneImpl is registered after setup.
        val scene = sessions.listeners.filterIsInstance<SplashSceneImpl>().single()
        assertFalse(scene.canShowAd())
        sessions.startSession()
        // A pause and resume after the session starts must leave the scene at Game.
        game.pause().resume()
        assertEquals(`Session$Scene`.Game, sessions.state.currentScene)

        // Destroying the screen must remove the splash scene from the session listeners.
        game.destroy()
        assertTrue(sessions.listeners.none { it is SplashSceneImpl })
    }
}
