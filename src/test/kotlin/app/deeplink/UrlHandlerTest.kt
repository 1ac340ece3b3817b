package app.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import com.ixtenix.felis.MainActivity
import com.ixtenix.felis.R
import com.ixtenix.felis.core.session.`Session$Scene`
import com.ixtenix.felis.startProcess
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
    private val tracker = VideoGallery.component.value.trackerProvider.get()
    private val sessions get() = (FelisComponent.instance as FelisComponentImpl).sessionManagerProvider.get()
    private val host get() = NavigationProvider.get(game.get()).controllerHolder
    private val controller get() = host.navigation.navController
    private lateinit var factory: UrlHandlerFactory

    @Before
    fun openTheGame() {
        startProcess()
        game = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        factory = UrlHandlerFactory(tracker, sessions)
        // The scene the game is in when a link opens (the splash's), which the handlers restore after.
        sessions.setScene(`Session$Scene`.SplashAd)
    }

    @After
    fun closeTheGame() = game.close()

    private fun screenAnswers(resultCode: Int, vararg extras: Pair<String, Any?>) {
        host.setResult(resultCode, bundleOf(*extras))
        host.close()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aCinemaLinkOpensTheCinemaAndTellsTheCallerHowTheVideoEnded() {
        val url = "o7internal://videogallery/jw/cinema/v42"
        val handler = factory.createHandler(game.get(), url)!!
        assertTrue(handler is VideoGalleryHandler)
        var finish: Any? = "not called"
        handler.open(url, "s1") { finish = it; Unit }
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.video_gallery_cinema, controller.currentDestination!!.id)
        assertEquals("v42", controller.currentBackStackEntry!!.arguments!!.getString("videoId"))

        screenAnswers(Activity.RESULT_OK, "videoFinish" to "completed")
        assertEquals(R.id.navigation_home, controller.currentDestination!!.id)
        assertEquals("completed", finish)
    }

    @Test
    fun aPlayerLinkOpensThePlayerAndMediaOverTheGalleryInTheGalleryScene() {
        val url = "o7internal://videogallery/jw/player/p1/m2"
        val handler = factory.createHandler(game.get(), url)!!
        handler.open(url, "s2") { Unit }
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.video_gallery_media, controller.currentDestination!!.id)
        assertEquals("m2", controller.currentBackStackEntry!!.arguments!!.getString("id"))
        assertEquals("p1", controller.previousBackStackEntry!!.arguments!!.getString("id"))
        assertEquals(`Session$Scene`.VideoGallery, sessions.state.currentScene)
        assertEquals("JwPlayer", tracker.session!!.source)

        host.close()
        host.close()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.video_gallery_home, controller.currentDestination!!.id)
        screenAnswers(Activity.RESULT_OK)
        assertEquals(`Session$Scene`.SplashAd, sessions.state.currentScene)
        assertNull(tracker.session)
    }

    @Test
    fun theEnginesInternalLinkOpensAWebPageAWebLinkAnotherAppAndOtherLinksNothing() {
        val page = "o7internal://offers/today"
        assertTrue(factory.createHandler(game.get(), page) is WebViewHandler)
        game.get().openUrl(page)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.web_page, controller.currentDestination!!.id)
        assertEquals(page, controller.currentBackStackEntry!!.arguments!!.getString("url"))
        assertEquals("WebView", tracker.session!!.source)
        assertEquals(`Session$Scene`.VideoGallery, sessions.state.currentScene)
        screenAnswers(Activity.RESULT_OK)
        assertEquals(`Session$Scene`.SplashAd, sessions.state.currentScene)
        assertNull(tracker.session)

        val link = "https://example.com/news"
        game.get().openUrl(link)
        ShadowLooper.idleMainLooper()
        assertEquals(Uri.parse(link), shadowOf(game.get()).nextStartedActivity.data)

        assertNull(factory.createHandler(game.get(), "mailto:someone@example.com"))
    }
}
