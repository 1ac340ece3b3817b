/*
 * Checks that reminders given to MainActivity as JSON become AlarmManager alarms, each set at
 * elapsedRealtime plus its time in seconds. It also checks that firing an alarm posts a
 * notification, and that setting reminders again or clearing them replaces or removes the alarms.
 * startProcess runs and the game screen is built before each test and closed after it. The test
 * reads alarms and notifications back through Robolectric shadows.
 */
package com.ixtenix.felis.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.os.SystemClock
import com.ixtenix.felis.MainActivity
import com.ixtenix.felis.SplashActivity
import com.ixtenix.felis.startProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** The engine's reminders on the started game screen: scheduled, shown at their times, cleared. */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var game: ActivityController<MainActivity>

    @Before
    fun startGame() {
        startProcess()
        game = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun close() {
        game.close()
    }

    @Test
    fun theEnginesRemindersAreScheduledShownAtTheirTimesAndCleared() {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val manager = app.getSystemService(NotificationManager::class.java)
        val notifications = shadowOf(manager)
        // Read before setReminders so the expected times match: 3600 s gives now + 3,600,000 ms.
        val now = SystemClock.elapsedRealtime()
        val activity = game.get()

        activity.setReminders("""[{"id":1,"text":"Your cat misses you","time":3600},{"id":2,"text":"Free gift","time":7200}]""")
        // Sorted by time, so the test does not depend on the order in which the alarms are stored.
        val scheduled = alarms.scheduledAlarms.sortedBy { it.triggerAtMs }
        assertEquals(listOf(now + 3_600_000, now + 7_200_000), scheduled.map { it.triggerAtMs })

        alarms.fireAlarm(scheduled[0])
        // Idles the looper so that work queued by the alarm runs before the notifications are
        // read.
        ShadowLooper.idleMainLooper()
        // single: firing one alarm must post exactly one notification.
        val shown = notifications.allNotifications.single()
        assertEquals("Your cat misses you", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("Reminders", manager.getNotificationChannel(shown.channelId).name)
        // Tapping the notification opens SplashActivity, not MainActivity directly.
        assertEquals(SplashActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)

        // Setting reminders again replaces those set before.
        activity.setReminders("""[{"id":3,"text":"Come back","time":60}]""")
        // Only the new alarm at 60 s remains. The alarms for ids 1 and 2 are gone.
        assertEquals(listOf(now + 60_000), alarms.scheduledAlarms.map { it.triggerAtMs })

        activity.clearReminders()
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
