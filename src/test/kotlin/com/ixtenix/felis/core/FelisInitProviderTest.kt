/*
 * Checks what starting the process sets up, and how sessions, activities and volume logging then
 * behave. Each test first runs the shared startProcess helper and keeps the resulting
 * FelisComponent instance, so it can read the listener lists, trackers and state of the providers
 * directly. Activity tests drive the lifecycle through Robolectric controllers and idle the main
 * looper so that queued work runs before the asserts. Volume tests compare events kept by
 * keptAppEvents with the music stream of AudioManager. Session numbers are read back from the
 * manager and from the "felis" shared preferences.
 */
package com.ixtenix.felis.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import app.device.AppSessionInfo
import app.promo.AudioVolumeMonitor
import app.promo.VolumeMonitor
import bootstrap.SessionInitializerImpl
import compliance.ComplianceCoordinator
import di.FelisComponent
import di.FelisComponentImpl
import listeners.ConfigAnalyticsListener
import listeners.ConfigCacheListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.ixtenix.felis.idleUntil
import com.ixtenix.felis.keptAppEvents
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import performance.AppStateEvent
import session.ReachedLevelCountTrigger
import session.SessionManagerImpl
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FelisInitProviderTest {

    /**
     * Held as the implementation type. The cast in startProcess throws ClassCastException if
     * FelisComponent.instance is another implementation.
     */
    private lateinit var graph: FelisComponentImpl

    @Before
    fun startProcess() {
        // Fully qualified so that it calls the package-level helper. An unqualified call would
        // resolve to this method, which has the same name.
        com.ixtenix.felis.startProcess()
        graph = FelisComponent.instance as FelisComponentImpl
    }

    @Test
    fun processStartBuildsTheGraphAndStartsTheAppWideJobs() {
        // The "Startup" tag must hold exactly a start entry and an end entry. A second
        // initialisation or a missing end fails here.
        val startup = ShadowLog.getLogsForTag("Startup").map { it.msg }
        assertEquals(listOf("start", "end"), startup)
        assertTrue(graph.performanceTrackerProvider.get().sections.containsKey("AppLoading"))
        assertEquals(AppStateEvent.APP_LOADING, graph.appStateMetadataTrackerProvider.get().state)

        // Order matters: the session initializer must be first and the volume monitor second. That
        // same initializer object must also be the only lifecycle listener.
        val sessionListeners = graph.sessionManagerProvider.get().listeners
        assertTrue(sessionListeners[0] is SessionInitializerImpl)
        assertTrue(sessionListeners[1] is VolumeMonitor)
        assertSame(sessionListeners[0], graph.lifecycleTrackerProvider.get().listeners.single())

        // The listeners are compared by class and in order, so adding, dropping or reordering a
        // config listener fails this test. The first listener must also be the only listener of
        // the consent manager.
        val configListeners = graph.configReaderProvider.get().listeners
        assertEquals(
            listOf(
                ComplianceCoordinator::class, ConfigAnalyticsListener::class,
                ReachedLevelCountTrigger::class, grid.GridData::class, ConfigCacheListener::class
            ),
            configListeners.map { it::class }
        )
        assertSame(configListeners[0], graph.consentManagerProvider.get().listeners.single())
        assertTrue(graph.trackerRegistryProvider.get().trackerSettings.trackingEnabled)
    }

    @Test
    fun anActivityStartedStartsASessionAndLogsTheVolumeOfIt() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        // A condition that never holds keeps idleUntil idling for its whole wait, so posted
        // startup work gets time to finish.
        idleUntil { false }

        assertEquals(1L, graph.sessionManagerProvider.get().currentSession())
        assertSame(controller.get(), graph.activityTrackerProvider.get().currentActivity)
        val event = volumeEvents().last()
        // The res value is the volume as a whole percentage of the maximum of the music stream,
        // computed as in currentVolume.
        assertEquals(currentVolume(), event.getLong("res"))
        val sessionStart = preferences().getLong("Session.start", 0L)
        // usid may not be older than the session. It must lie between zero and the milliseconds
        // elapsed since the Session.start time stored in preferences.
        assertTrue(event.getLong("usid") in 0..(System.currentTimeMillis() - sessionStart))

        controller.pause().stop()
        // The looper is advanced one second so that any work queued by stop runs before
        // currentActivity is expected to be cleared.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertNull(graph.activityTrackerProvider.get().currentActivity)
    }

    @Test
    fun aVolumeChangeIsLoggedOnceAndAnUnchangedVolumeNotAgain() {
        // Waits for the first volume event, so the baseline count taken below already includes it.
        idleUntil { volumeEvents().isNotEmpty() }
        val audio = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0)
        val before = volumeEvents().size

        broadcastVolumeChange()
        idleUntil { volumeEvents().size > before }
        assertEquals(currentVolume(), volumeEvents().last().getLong("res"))

        // The second broadcast comes without a volume change. After the full idle, the count must
        // stay at exactly one more than the baseline.
        broadcastVolumeChange()
        idleUntil { false }
        assertEquals(before + 1, volumeEvents().size)
    }

    @Test
    fun sessionNumbersGrowAcrossProcessesAndEachSessionTellsItsListeners() {
        val manager = graph.sessionManagerProvider.get()
        val heard = mutableListOf<Long>()
        manager.listeners.add(object : session.SessionListener {
            override fun onNewSession() {
                // The number is read inside the callback, so the listener sees the value
                // startSession has already incremented: 1, then 2.
                heard.add(manager.currentSession())
            }
        })
        manager.startSession()
        manager.startSession()

        // A new manager over the same preferences continues the count. Its first session is
        // therefore 3, after the two sessions above.
        val nextProcess = SessionManagerImpl({ preferences() }, graph.sessionInfoProvider.get() as AppSessionInfo)
        nextProcess.startSession()
        assertEquals(listOf(1L, 2L), heard)
        assertEquals(3L, nextProcess.currentSession())
    }

    @Test
    fun theAppIsInTheForegroundFromTheFirstActivityStartedToTheLastStopped() {
        val tracker = graph.lifecycleTrackerProvider.get()
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        first.pause().stop()
        // The session stays at 1 while the second activity is still started. Stopping one of two
        // activities does not end the foreground.
        assertEquals(1L, graph.sessionManagerProvider.get().currentSession())
        assertSame(second.get(), graph.activityTrackerProvider.get().currentActivity)

        second.pause().stop()
        assertEquals(0, tracker.startedActivities)
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
        // Only after the started count drops to 0 does the next activity start begin session 2.
        assertEquals(2L, graph.sessionManagerProvider.get().currentSession())
    }

    /**
     * This is the same "felis" file that the session manager is given in the cross-process test.
     */
    private fun preferences() =
        RuntimeEnvironment.getApplication().getSharedPreferences("felis", Context.MODE_PRIVATE)

    private fun volumeEvents() = keptAppEvents().filter { it.getString("eid") == "volume-level" }

    /**
     * Truncated by toLong: a volume of 7 with a maximum of 15 gives 700 / 15 = 46.67, stored as
     * 46.
     */
    private fun currentVolume(): Long {
        val audio = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return (audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100.0 /
            audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)).toLong()
    }

    /**
     * The intent carries only the action, with no extras.
     */
    private fun broadcastVolumeChange() =
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(AudioVolumeMonitor.VOLUME_CHANGED_ACTION))
}
