/*
 * Runs the app's start under Robolectric. The launcher intent opens SplashActivity, which finishes
 * once its animation has loaded and is shown, and starts MainActivity. That screen's first content
 * child is the UnityPlayer. The tests check the player's pause state through activity and engine
 * pauses, the bindings the activity exposes, and duplicate launches that finish at once and are
 * logged. Every controller built goes into started and is closed afterwards. UnityPlayer.messages
 * is cleared after each start, so the printed list holds this test's messages only.
 */
package com.ixtenix.felis

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.ixtenix.engine.gamewall.GameWallBindingImpl
import com.unity3d.player.UnityPlayer
import felis.authentication.FelisAuthenticationBinding
import felis.inventory.FelisInventoryBinding
import loadingscreen.LoadingScreenBindingImpl
import messaging.EngineMessengerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The app's start as a phone starts it: the launcher intent opens the splash, which hands over to
 * the game's screen on the Unity stand-in. Also the README's start: it prints what it saw.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A fresh intent on every read, so adding flags to one does not change the next; the !! fails
     * if the package has no launcher activity.
     */
    private val launch: Intent get() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** The activities a test starts, closed after it, so that the next test's process starts with none. */
    private val started = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        startProcess()
        UnityPlayer.messages.clear()
    }

    @After
    fun closeActivities() = started.forEach { it.close() }

    /**
     * Added to started before any lifecycle step, so even an activity that was only created is
     * closed.
     */
    private fun <T : Activity> build(type: Class<T>, intent: Intent?) =
        Robolectric.buildActivity(type, intent).also { started.add(it) }

    @Test
    fun theLauncherOpensTheSplashWhichHandsOverToTheGameOnTheEngine() {
        val splash = build(SplashActivity::class.java, launch).setup()
        // Robolectric leaves the window's visibility GONE, so once the animation is loaded it is told
        // it shows, as a device's window would tell it.
        idleUntil(5000, 100) { splash.get().animationView.composition != null }
        splash.get().animationView.onVisibilityAggregated(true)
        idleUntil(5000, 100) { splash.get().isFinishing }
        // The intent the splash started on finishing, used to build the game screen.
        val next = shadowOf(splash.get()).nextStartedActivity
        assertTrue(splash.get().isFinishing)

        val game = build(MainActivity::class.java, next).setup()
        val activity = game.get()
        // The engine, once loaded, says it can take messages (what the stand-in doesn't do itself).
        activity.readyToReceiveMessages()
        ShadowLooper.idleMainLooper()
        // The content view's first child is taken as the UnityPlayer; the cast fails the test
        // otherwise.
        val player = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as UnityPlayer
        println("Activities shown: ${launch.component!!.className}, then ${next.component!!.className} (${activity.lifecycle.currentState})")
        println("Engine player: ${if (player.isPaused) "paused" else "running"}; messages sent to it:")
        // Each message is printed as object.method("argument") from its first three parts.
        UnityPlayer.messages.forEach { println("  ${it[0]}.${it[1]}(\"${it[2]}\")") }

        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        assertFalse(player.isPaused)
        assertTrue(activity.engineMessenger is EngineMessengerImpl)
        assertTrue(activity.getAdManager() is FelisInventoryBinding)
        assertTrue(activity.getAuthentication() is FelisAuthenticationBinding)
        assertTrue(activity.getLoadingScreen() is LoadingScreenBindingImpl)
        assertTrue(activity.getGameWallPlugin() is GameWallBindingImpl)

        // The activity's pause and resume reach the player.
        game.pause()
        assertTrue(player.isPaused)
        game.resume()
        assertFalse(player.isPaused)
    }

    @Test
    fun anEnginePauseIsCountedAndHoldsAcrossTheActivitysResume() {
        val game = build(MainActivity::class.java, null).setup()
        val activity = game.get()
        val player = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as UnityPlayer
        // Two engine pauses and one resume leave a count of one, so the player stays paused.
        activity.pauseEngine()
        activity.pauseEngine()
        activity.resumeEngine()
        assertTrue(player.isPaused)

        // The activity's resume does not clear an engine pause still counted.
        game.pause().resume()
        assertTrue("still held by the engine pause", player.isPaused)
        activity.resumeEngine()
        assertFalse(player.isPaused)
        // A further resume with the count at zero leaves the engine not paused.
        activity.resumeEngine()
        assertFalse(activity.isEnginePaused())
    }

    @Test
    fun aDuplicateLaunchFinishesAtOnceAndIsLogged() {
        val second = build(SplashActivity::class.java, launch)
        // A splash that is not the task root finishes on create without starting anything.
        shadowOf(second.get()).setIsTaskRoot(false)
        second.create()
        assertTrue(second.get().isFinishing)
        assertNull(shadowOf(second.get()).nextStartedActivity)

        // A launch with FLAG_ACTIVITY_NEW_DOCUMENT finishes and starts SplashActivity again with
        // FLAG_ACTIVITY_CLEAR_TOP.
        val document = build(SplashActivity::class.java, launch.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)).create()
        assertTrue(document.get().isFinishing)
        val relaunch = shadowOf(document.get()).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, relaunch.component!!.className)
        assertTrue(relaunch.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)

        // Both duplicate launches are logged as "duplicate-launch" events, and only the document
        // launch has "NEW_DOCUMENT" as p1.
        val events = keptAppEvents().filter { it.getString("eid") == "duplicate-launch" }
        assertEquals(listOf("NEW_DOCUMENT"), events.map { it.optString("p1") }.filter { it == "NEW_DOCUMENT" })
        assertEquals(2, events.size)
    }
}
