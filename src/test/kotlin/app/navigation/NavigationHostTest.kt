/*
 * Drives the game screen's navigation host under Robolectric. Each test starts the process, builds
 * MainActivity, takes the host from NavigationProvider and registers a listener that records every
 * answer as request code, result code and bundle. The test then navigates and idles the main
 * looper so that queued navigation and dialog work runs. Last, it checks the current destination
 * and the recorded answers. Registering happens before any navigation, so every answer the tests
 * expect has a listener to reach.
 */
package app.navigation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.ixtenix.felis.MainActivity
import com.ixtenix.felis.R
import com.ixtenix.felis.startProcess
import destinations.ResultListener
import navigation.NavigationProvider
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import permission.Permission
import routing.Destination

/**
 * The game screen's navigation: screens opened by action and by deep link with a request code,
 * whose answers come back to the listener of the screen that asked.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationHostTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var game: ActivityController<MainActivity>
    private lateinit var host: NavigationHost
    /**
     * Answers in arrival order; the tests call single() or compare whole lists, so an extra or
     * missing answer fails them.
     */
    private val answers = mutableListOf<Triple<Int, Int, Bundle?>>()

    /**
     * Records every result it is given and returns true for each; no test reads that return value.
     */
    private val asker = object : ResultListener {
        override fun handleResult(requestCode: Int, resultCode: Int, bundle: Bundle?): Boolean {
            answers.add(Triple(requestCode, resultCode, bundle))
            return true
        }
    }

    /**
     * Id of the navigation controller's current destination; the !! fails the test if there is
     * none.
     */
    private val current get() = host.navigation.navController.currentDestination!!.id

    @Before
    fun openTheGame() {
        // The process is started before the activity is built, and the host is taken from the
        // built activity's provider.
        startProcess()
        game = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        host = NavigationProvider.get(game.get()).controllerHolder
        // Ties the recording listener to this activity, so answers to requests made from the game
        // screen are collected in answers.
        host.register(game.get(), asker)
    }

    @After
    fun closeTheGame() = game.close()

    @Test
    fun aDeepLinkOpensItsScreenWithTheRoutesArgumentsAndItsAnswerComesBack() {
        // The route's "id" argument holds a space, to show that it reaches the screen's arguments
        // unchanged; 1516 is the request code its answer must carry.
        host.navigateTo(Destination(R.string.video_gallery_player_route, mapOf("id" to "p 7")), 1516)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.video_gallery_player, current)
        assertEquals("p 7", host.navigation.navController.currentBackStackEntry!!.arguments!!.getString("id"))
        // Nothing is answered while the screen is open.
        assertTrue(answers.isEmpty())

        // The result is only set here; it reaches the listener once close() has run and the looper
        // has idled, paired with request code 1516.
        host.setResult(Activity.RESULT_OK, bundleOf("videoFinish" to "done"))
        host.close()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.navigation_home, current)
        assertEquals(1516 to Activity.RESULT_OK, answers.single().let { it.first to it.second })
        assertEquals("done", answers.single().third!!.getString("videoFinish"))
    }

    /**
     * Opens the permission dialog with its two button texts as string resource ids, a message and
     * request code 7, then returns the dialog Robolectric saw shown last.
     */
    private fun openPermissionDialog(): AlertDialog {
        host.navigate(
            R.id.permission_dialog,
            bundleOf("firstButtonText" to android.R.string.cancel, "secondButtonText" to android.R.string.ok, "message" to "Allow the camera?"),
            7,
        )
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.permission_dialog, current)
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun thePermissionDialogAnswersWithTheButtonPressed() {
        val dialog = openPermissionDialog()
        assertEquals("Allow the camera?", dialog.findViewById<TextView>(R.id.message)!!.text.toString())
        // No icon argument is given, so the icon view is expected hidden.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.icon)!!.visibility)

        // The right button answers result code 1 and returns to home.
        dialog.findViewById<Button>(R.id.right_button)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.navigation_home, current)
        assertEquals(listOf(7 to 1), answers.map { it.first to it.second })
    }

    @Test
    fun aPermissionDialogClosedWithoutAButtonAnswersTwo() {
        // Dismissing without a button answers result code 2 instead.
        openPermissionDialog().cancel()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.navigation_home, current)
        assertEquals(listOf(7 to 2), answers.map { it.first to it.second })
    }

    @Test
    fun theSystemPermissionScreenAsksTheSystemAndAnswersWhatItSaid() {
        // The grant is made before navigating, so the system screen answers at once without any
        // dialog and is already closed after one idle.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        host.navigate(R.id.system_permission, bundleOf("permission" to Manifest.permission.CAMERA), 8)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.navigation_home, current)
        val (requestCode, resultCode, data) = answers.single()
        assertEquals(8 to Activity.RESULT_OK, requestCode to resultCode)
        // The answer names the permission as a serialized Permission and carries whether it was
        // granted.
        assertEquals(Permission(Manifest.permission.CAMERA), data!!.getSerializable("permission"))
        assertEquals(true, data.getBoolean("granted"))
    }
}
