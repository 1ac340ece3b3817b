/*
 * Before each test the process is started and MainActivity is set up, and after each test it is
 * closed, so every test sees a freshly created game screen. The first test drives the loading
 * screen through the object getLoadingScreen returns and checks the views in overlay_container:
 * the bar's shift, the text and its colours, and their removal on hide. The second reads the
 * version, build and user agent the activity reports. The main looper is idled wherever a change
 * shows only after queued main-thread work runs.
 */
package loadingscreen

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import com.ixtenix.felis.MainActivity
import com.ixtenix.felis.R
import com.ixtenix.felis.loadingscreen.core.ui.OutlineTextView
import com.ixtenix.felis.startProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The loading screen over the started game screen, as the engine drives it through getLoadingScreen(). */
@RunWith(RobolectricTestRunner::class)
class LoadingScreenTest {

    /**
     * Holds the controller rather than the activity, so close can take the activity through
     * destruction after each test.
     */
    private lateinit var game: org.robolectric.android.controller.ActivityController<MainActivity>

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
    fun theEngineMovesTheBarShowsTheTextAndHidesTheScreen() {
        val activity = game.get()
        val screen = activity.getLoadingScreen()
        val container = activity.findViewById<FrameLayout>(R.id.overlay_container)
        // After setup the loading screen is the container's single child.
        assertEquals(1, container.childCount)
        val bar = container.findViewById<ImageView>(R.id.loading_screen_progress_bar_image)

        screen.setProgress(0.5f)
        // Lets queued main-thread work such as layout run for up to a second of simulated time, so
        // the bar has a width to shift by.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(bar.width > 0)
        // The expected shift is (0.45 − 1) × width for a progress of 0.5; a 200 px bar, for
        // example, sits at −110, within half a pixel.
        assertEquals((0.45f - 1f) * bar.width, bar.translationX, 0.5f)

        screen.setProgressText("Loading 1/3", Color.WHITE, Color.BLUE)
        val text = container.findViewById<OutlineTextView>(R.id.loading_text)
        assertEquals("Loading 1/3", text.text.toString())
        assertEquals(Color.WHITE, text.currentTextColor)
        // outlineColor is OutlineTextView's own property, holding the third argument.
        assertEquals(Color.BLUE, text.outlineColor)
        // Setting progress and text does not finish loading; only after hide does
        // isLoadingFinished turn true.
        assertFalse(screen.isLoadingFinished())

        screen.hide()
        // The screen's views leave the container only once the main looper runs, hence the idle
        // before counting children.
        ShadowLooper.idleMainLooper()
        assertEquals(0, container.childCount)
        assertTrue(screen.isLoadingFinished())
        // The implementation is let go once hidden: later updates fail as the binding says.
        assertThrows(IllegalStateException::class.java) { screen.setProgress(1f) }
    }

    @Test
    fun theAppReportsTheManifestsVersionAndBuild() {
        val activity = game.get()
        // Expects the test build's version name 1.0.0 and version code 1.
        assertEquals("1.0.0", activity.getAppVersion())
        assertEquals("1", activity.getAppBuild())
        // The version must appear after a slash and before a space; the agent string itself is the
        // failure message.
        assertTrue(activity.getUserAgentName(), activity.getUserAgentName().contains("/1.0.0 "))
    }
}
