/*
 * Each test opens MainActivity under Robolectric and builds a UrlHandlerFactory from the gallery
 * tracker and the session manager. It then opens a link either through a handler directly or
 * through openUrl. The checks cover the navigation destination, the shown fragment, the tracker's
 * session and the session scene. They also check that the host's navigation listeners are gone
 * once the screen is left. Key presses are dispatched as KeyEvents, and the main looper is idled
 * so that posted navigation runs before the asserts.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.widget.TextView
import app.navigation.NavigationHost
import com.ixtenix.felis.MainActivity
import com.ixtenix.felis.R
import com.ixtenix.felis.core.session.`Session$Scene`
import com.ixtenix.felis.startProcess
import com.ixtenix.felis.ui.webview.WebViewFragment
import destinations.Destination
import di.FelisComponent
import di.FelisComponentImpl
import navigation.NavigationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import videogallery.VideoGallery

/** Internal and web links, each to the handler the factory picks for it, as the game screen opens them. */
@RunWith(RobolectricTestRunner::class)
class UrlHandlerTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var game: ActivityController<MainActivity>
    /**
     * Read when the test instance is built, which is before openTheGame calls startProcess.
     */
    private val tracker = VideoGallery.component.value.trackerProvider.get()
    /**
     * These getters are evaluated at each use, because the game controller is replaced by every
     * test.
     */
    private val sessions get() = (FelisComponent.instance as FelisComponentImpl).sessionManagerProvider.get()
    private val host get() = NavigationProvider.get(game.get()).controllerHolder
    private val controller get() = host.navigation.navController
    private lateinit var factory: UrlHandlerFactory
    /**
     * Reflection reads the host's private listeners list. The tests expect it to be empty once the
     * gallery or web page is left.
     */
    private val registered get() = NavigationHost::class.java.getDeclaredField("listeners").apply { isAccessible = true }.get(host) as List<*>
    /**
     * The fragment shown now in the nav host's child manager. The gallery tests read its view as a
     * TextView holding the id from the link.
     */
    private val shown get() = game.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    @Before
    fun openTheGame() {
        startProcess()
        game = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        factory = UrlHandlerFactory(tracker, sessions)
    }

    @After
    fun closeTheGame() = game.close()

    private fun pressBack() {
        // Back is sent as a key-down only.
        game.get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        ShadowLooper.idleMainLooper()
    }

    /** One press of Escape: down, then up. */
    private fun pressEscape() {
        // Escape is sent as both down and up.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) game.get().dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_ESCAPE))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aCinemaLinkShowsItsVideoAndItsCloseTellsTheCallerNoFinish() {
        val url = "o7internal://videogallery/jw/cinema/abc9"
        val handler = factory.createHandler(game.get(), url)!!
        assertTrue(handler is VideoGalleryHandler)
        // Starts as a non-null marker, so the later assertNull proves that the close callback ran
        // and passed null.
        var finish: Any? = "not called"
        handler.open(url, "s1") { finish = it; Unit }
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.video_gallery_cinema, controller.currentDestination!!.id)
        assertEquals("abc9", (shown.view as TextView).text.toString())
        // The id from the link is shown in the view, while the back stack's assetId argument keeps
        // Destination.DEFAULT_VALUE.
        assertEquals(Destination.DEFAULT_VALUE, controller.currentBackStackEntry!!.arguments!!.getString("assetId"))

        pressBack()
        assertEquals(R.id.navigation_home, controller.currentDestination!!.id)
        assertNull(finish)
        assertTrue(registered.isEmpty())
    }

    @Test
    fun aLibraryLinkOpensThePlayerAndMediaOverTheGalleryAndLeavingItRestoresTheScene() {
        // For the player link, p1 becomes the "id" of the entry under the media screen, and m2 is
        // shown.
        game.get().openUrl("o7internal://videogallery/jw/player/p1/m2")
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.video_gallery_media, controller.currentDestination!!.id)
        assertEquals("m2", (shown.view as TextView).text.toString())
        assertEquals("p1", controller.previousBackStackEntry!!.arguments!!.getString("id"))
        assertEquals(`Session$Scene`.VideoGallery, sessions.state.currentScene)
        assertEquals("JwPlayer", tracker.session!!.source)

        // Escape and back return to the gallery home while the scene stays VideoGallery. One more
        // back returns to Game and clears the tracker's session.
        pressEscape()
        pressBack()
        assertEquals(R.id.video_gallery_home, controller.currentDestination!!.id)
        assertEquals(`Session$Scene`.VideoGallery, sessions.state.currentScene)
        pressBack()
        assertEquals(`Session$Scene`.Game, sessions.state.currentScene)
        assertNull(tracker.session)
        assertTrue(registered.isEmpty())
    }

    @Test
    fun theEnginesInternalLinkShowsAWebPageAWebLinkAnotherAppAndOtherLinksNothing() {
        // An http page on the local address with this path gets a WebViewHandler, and the web view
        // loads the exact URL.
        val page = "http://127.0.0.1:8080/o7internal/help/faq"
        assertTrue(factory.createHandler(game.get(), page) is WebViewHandler)
        game.get().openUrl(page)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.web_page, controller.currentDestination!!.id)
        assertEquals(page, shadowOf((shown as WebViewFragment).binding!!.webView).lastLoadedUrl)
        assertEquals("WebView", tracker.session!!.source)
        assertEquals(`Session$Scene`.VideoGallery, sessions.state.currentScene)
        pressBack()
        assertEquals(R.id.navigation_home, controller.currentDestination!!.id)
        assertEquals(`Session$Scene`.Game, sessions.state.currentScene)
        assertNull(tracker.session)
        assertTrue(registered.isEmpty())

        val link = "https://example.com/news"
        game.get().openUrl(link)
        ShadowLooper.idleMainLooper()
        // A plain https link starts another activity with the link as its data.
        assertEquals(Uri.parse(link), shadowOf(game.get()).nextStartedActivity.data)

        // A mailto link gets no handler from the factory.
        assertNull(factory.createHandler(game.get(), "mailto:someone@example.com"))
    }
}
