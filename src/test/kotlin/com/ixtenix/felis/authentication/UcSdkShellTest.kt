/*
 * Checks the UC SDK shell the app ships, in two independent tests. The first starts a process,
 * opens the game screen and waits up to 5 s, moving the looper clock 50 ms a round, for game
 * services to report enabled. It then checks that both the shared loader and a new loader give an
 * ISdk, that the SDK package was copied under the app's data directory, and that the debug and
 * analysis logs on external storage hold the expected lines. The second builds PullupActivity from
 * an intent and checks the relaunch it starts.
 */
package com.ixtenix.felis.authentication

import android.content.Intent
import android.net.Uri
import android.os.Environment
import cn.gundam.sdk.shell.ISdk
import app.gameservices.GameServicesDelegate
import cn.uc.gamesdk.activity.PullupActivity
import cn.uc.gamesdk.loader.SdkLoader
import com.ixtenix.felis.MainActivity
import com.ixtenix.felis.SplashActivity
import com.ixtenix.felis.closeInProcess
import com.ixtenix.felis.idleUntil
import com.ixtenix.felis.startProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The app's UC game SDK shell: its loader, its log files and its pull-up activity. */
@RunWith(RobolectricTestRunner::class)
class UcSdkShellTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theGamesScreenStartsTheSdkWhoseShellLoadsItAndLogsToFiles() {
        startProcess()
        val game = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Enabling comes from background work that posts to the main looper, so each round both
        // idles the looper and advances its clock.
        idleUntil(5000, 50) { GameServicesDelegate.INSTANCE.isEnabled() }
        assertTrue(SdkLoader.getInstance().getSdk(app) is ISdk)

        // A loader made anew (as in a new process) copies the SDK out of the assets and loads it.
        assertTrue(SdkLoader().getSdk(app) is ISdk)
        // filesDir.parentFile is the app's data directory, so the file is expected at
        // <data>/ucgamesdk/lib/ucsdk.apk, outside files/.
        assertTrue(File(app.filesDir.parentFile, "ucgamesdk/lib/ucsdk.apk").isFile)
        val logs = File(Environment.getExternalStorageDirectory(), "ucgamesdk/0/logs")
        // All files in the folder are joined before searching, so the check does not depend on how
        // the logs are split or named. A missing folder makes listFiles return null, and the !!
        // fails the test.
        val debug = logs.resolve("debuglog").listFiles()!!.joinToString("") { it.readText() }
        assertTrue(debug, debug.contains("`a`loadJava`初始化preloader成功`sdk_stand-in\r\n"))
        val analysis = logs.resolve("analog").listFiles()!!.joinToString("") { it.readText() }
        assertTrue(analysis, analysis.contains("`status=101") && analysis.contains("prd=ucgamesdk"))
        // Lets the process lifecycle reach the background, so a later startProcess begins from it.
        game.closeInProcess()
    }

    @Test
    fun thePullUpReopensTheGameWithWhatItWasGiven() {
        val pullUp = Intent(app, PullupActivity::class.java).setData(Uri.parse("uc://game?x=1")).putExtra("data", "from-uc")
        // Only create() runs, so the relaunch, the saved prefs and the finish must all happen by
        // then.
        val activity = Robolectric.buildActivity(PullupActivity::class.java, pullUp).create().get()

        val relaunch = shadowOf(activity).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, relaunch.component!!.className)
        assertEquals(Uri.parse("uc://game?x=1"), relaunch.data)
        // Both flags are tested with a bitwise and, so other flags may be set as well.
        assertTrue(relaunch.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 && relaunch.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
        assertEquals("from-uc", PullupActivity.getPrefs(app).getString("pullup_info", null))
        assertTrue(activity.isFinishing)
    }
}
