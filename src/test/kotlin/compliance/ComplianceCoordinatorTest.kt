/*
 * Checks the compliance module as startProcess builds it, reached as the only listener of the
 * consent manager. The tests cover the bundled vendor list and a preference collection run through
 * ComplianceWebViewActivity, whose JavaScript bridge is called directly. They also cover web
 * bundle updates from a local server, started either by a config update or by saving collectors
 * and calling the web app updater. Results are read from the module's listeners, its preference
 * repository, its data directory and the app events kept by keptAppEvents.
 */
package compliance

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.a11.compliance.core.renderer.ComplianceWebViewActivity
import com.ixtenix.felis.MainActivity
import com.ixtenix.felis.idleUntil
import com.ixtenix.felis.keptAppEvents
import com.ixtenix.felis.startProcess
import compliance.renderer.ComplianceJsBridge
import di.AppComponents
import app.remoteconfig.toConfig
import listener.ComplianceCallback
import listener.ListenerHolder
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The compliance module as the process start builds it: its coordinator, preference collector and web app. */
@RunWith(RobolectricTestRunner::class)
class ComplianceCoordinatorTest {

    /**
     * Started only by the update tests, each time after its response has been enqueued.
     */
    private val server = MockWebServer()

    @Before
    fun start() = startProcess()

    @After
    fun stop() = server.shutdown()

    /**
     * Read through the provider on each use. single fails unless the consent manager has exactly
     * one listener.
     */
    private val coordinator get() = AppComponents.get().consentManagerProvider.get().listeners.single()

    private fun analyticsEvents() =
        keptAppEvents().map { "${it.getString("gid")}/${it.getString("eid")}" }

    @Test
    fun theBundledVendorListIsReadAtStart() {
        val persistence = coordinator.component.persistenceDataController
        // The vendor list is not set yet when startProcess returns, so the test waits for it.
        idleUntil(5000) { persistence.getData().globalVendorList != null }
        val list = persistence.getData().globalVendorList
        assertEquals(1, list.vendorListVersion)
        assertEquals(setOf("1"), list.vendors.keys)
    }

    @Test
    fun theCollectorShowsTheWebAppAndItsResultReachesTheListenersAsAConsentChange() {
        val game = Robolectric.buildActivity(MainActivity::class.java).setup()
        val controller = coordinator.component.controller
        val heard = mutableListOf<String>()
        controller.addListener(ListenerHolder(object : ComplianceCallback {
            override fun onCollectionReady() {}
            override fun onPreferencesChanged(changes: List<*>) { heard.add("changed $changes") }
            override fun onCollectionFinished() { heard.add("finished") }
        }))

        controller.collectPreferences(game.get(), "settings", null)
        // collectPreferences starts the web activity from the game screen. Its intent is taken
        // from the shadow and used to build that activity.
        val intent = shadowOf(game.get()).nextStartedActivity
        val web = Robolectric.buildActivity(ComplianceWebViewActivity::class.java, intent).setup()
        val webView = web.get().webViewManager.webView!!
        // The WebView must be the first child of the first view inside the content frame.
        assertEquals(webView, (web.get().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup).getChildAt(0))
        val page = shadowOf(webView).lastLoadedUrl
        assertEquals("https://appassets.androidplatform.net/assets/o7compliance/index.html", page)
        // The page is served by the WebViewClient, and the served HTML must refer to the
        // complianceBridge interface.
        val served = shadowOf(webView).webViewClient.shouldInterceptRequest(webView, request(page))!!
        assertTrue(served.data.bufferedReader().readText().contains("complianceBridge"))

        // What the page does: asks for the module data, says it shows, answers.
        val bridge = shadowOf(webView).getJavascriptInterface("complianceBridge") as ComplianceJsBridge
        // The bridge is called in the order the page uses: a data request, the shown report, then
        // the result.
        bridge.getComplianceModuleData()
        bridge.onShown("""{"screenId":"preferences","background":"#ffffff"}""")
        // An ACCEPTED result with both checks set to true. The listener hears the changed keys in
        // this order, and then finished.
        bridge.onResult("""{"t":"o7compliance","rT":"ACCEPTED","p":{"result":{"INTEREST_BASED_ADS":true,"AGE_LIMIT_PASSED":true}}}""")
        // Waits for both the callback and the consent-given event, so that neither assert below
        // runs ahead of its event.
        idleUntil(5000) { "finished" in heard && "compliance/consent-given" in analyticsEvents() }

        assertEquals(listOf("changed [INTEREST_BASED_ADS, AGE_LIMIT_PASSED]", "finished"), heard)
        // Accepting finishes the web activity and stores consent in both the manager and the
        // repository. It also sets the age check to true.
        assertTrue(web.get().isFinishing)
        assertTrue(coordinator.consentManager.isConsentGiven())
        assertTrue(coordinator.repository.getBoolean("O7Compliance_ConsentGiven"))
        assertTrue(controller.getChecker().getCheckResult(
            com.a11.compliance.core.data.internal.persistence.model.ComplianceChecks.AGE_LIMIT_PASSED)!!.value)
        web.close()
        game.close()
    }

    @Test
    fun closingTheWebAppWithoutAnAnswerEndsTheCollectionSoItCanBeShownAgain() {
        val game = Robolectric.buildActivity(MainActivity::class.java).setup()
        val controller = coordinator.component.controller
        val heard = mutableListOf<String>()
        controller.addListener(ListenerHolder(object : ComplianceCallback {
            override fun onCollectionReady() {}
            override fun onPreferencesChanged(changes: List<*>) { heard.add("changed") }
            override fun onCollectionFinished() { heard.add("finished") }
        }))
        controller.collectPreferences(game.get(), "settings", null)
        val web = Robolectric.buildActivity(ComplianceWebViewActivity::class.java, shadowOf(game.get()).nextStartedActivity).setup()
        val bridge = shadowOf(web.get().webViewManager.webView).getJavascriptInterface("complianceBridge") as ComplianceJsBridge
        // Closing with false gives no result. Only finished is heard, and no consent is stored.
        bridge.closeWebApp(false)
        idleUntil(5000) { "finished" in heard }

        assertEquals(listOf("finished"), heard)
        assertTrue(web.get().isFinishing)
        assertFalse(coordinator.consentManager.isConsentGiven())
        controller.collectPreferences(game.get(), "settings", null)
        // A second collectPreferences must start the web activity again, because the closed run
        // has ended the collection.
        assertNotNull("shown again", shadowOf(game.get()).nextStartedActivity)
        web.close()
        game.close()
    }

    @Test
    fun aConfigOfferingANewerBundleDownloadsAndUnpacksIt() {
        // An archive that lists no directories: js/ comes with its file.
        server.enqueue(MockResponse().setBody(Buffer().write(zip("index.html" to "<html>5.0.0</html>", "js/app.js" to "run()"))))
        // Started after the response is enqueued, so the first request gets that response.
        server.start()
        val url = server.url("/bundle.zip")
        val config = """{"id":"c1","compliance":{"collectors":[{"id":"o7compliance","version":"5.0.0","url":"$url"}]}}"""
        // The config is parsed with Gson and pushed through the config reader, whose listeners
        // include the coordinator. Its collector version, 5.0.0, is newer than the bundled 4.5.2,
        // so the download starts.
        AppComponents.get().configReaderProvider.get().update(com.google.gson.JsonParser.parseString(config).asJsonObject.toConfig())
        val preferences = coordinator.repository
        idleUntil(5000) { preferences.get("O7Compliance_WebBundleVersion") == "5.0.0" }

        assertEquals("/bundle.zip", server.takeRequest().path)
        assertTrue(preferences.getBoolean("O7Compliance_IsRemoteWebBundleAvailable"))
        // The archive is unpacked under the collector id, inside the module's data directory.
        val unpacked = File(coordinator.component.dataDir.get(), "o7compliance/index.html")
        assertEquals("<html>5.0.0</html>", unpacked.readText())
        assertEquals("run()", File(unpacked.parentFile, "js/app.js").readText())
    }

    @Test
    fun aNewerPatchVersionIsDownloadedAndUnpacked() {
        server.enqueue(MockResponse().setBody(Buffer().write(zip("index.html" to "<html>4.5.3</html>"))))
        server.start()
        val component = coordinator.component
        // Saving collectors directly skips the config path. 4.5.3 is one patch above the bundled
        // 4.5.2.
        component.persistenceDataController.saveCollectors(listOf(
            com.a11.compliance.core.data.internal.persistence.model.SubjectPreferenceCollector().apply {
                version = "4.5.3"; this.url = server.url("/patch.zip").toString()
            }))
        // doUpdate suspends, so runBlocking waits until the download and unpacking are done.
        kotlinx.coroutines.runBlocking { component.webAppUpdater.doUpdate(SubjectContext()) }
        assertEquals("4.5.3", component.sharedPreferencesDataProvider.get("O7Compliance_WebBundleVersion"))
        assertTrue(component.sharedPreferencesDataProvider.getBoolean("O7Compliance_IsRemoteWebBundleAvailable"))
    }

    @Test
    fun aFailedDownloadEndsTheUpdateAndKeepsTheBundledWebApp() {
        server.enqueue(MockResponse().setResponseCode(404))
        server.start()
        val component = coordinator.component
        component.persistenceDataController.saveCollectors(listOf(
            com.a11.compliance.core.data.internal.persistence.model.SubjectPreferenceCollector().apply {
                version = "4.6.0"; this.url = server.url("/missing.zip").toString()
            }))
        // The 404 makes doUpdate throw RequestException. It is caught here so the stored state can
        // still be checked.
        val failure = runCatching { kotlinx.coroutines.runBlocking { component.webAppUpdater.doUpdate(SubjectContext()) } }
        assertTrue(failure.exceptionOrNull() is compliance.utils.RequestException)
        // The update is still marked finished, but no remote bundle is flagged and the version
        // stays at the bundled 4.5.2.
        assertTrue(component.sharedPreferencesDataProvider.preferences.getBoolean("O7Compliance_IsUpdateFinished", false))
        assertFalse(component.sharedPreferencesDataProvider.getBoolean("O7Compliance_IsRemoteWebBundleAvailable"))
        assertEquals("4.5.2", component.sharedPreferencesDataProvider.get("O7Compliance_WebBundleVersion"))
    }

    /**
     * Builds a zip in memory with one entry per name and text pair. use closes the stream, which
     * writes the central directory before toByteArray runs.
     */
    private fun zip(vararg files: Pair<String, String>): ByteArray = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { out ->
            files.forEach { (name, text) ->
                out.putNextEntry(ZipEntry(name))
                out.write(text.toByteArray())
                out.closeEntry()
            }
        }
    }.toByteArray()

    /**
     * A main-frame GET with no headers, passed to shouldInterceptRequest for the url that was
     * loaded.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
