/*
 * Checks the remote config load done at process start, against MockWebServer instances bound to
 * the loopback address. startWithCachedConfig writes a stored user id and a cached config whose
 * baseUrls name the test's servers, then starts the process. The reader then POSTs to /config on
 * those URLs, and awaitConfig polls until it holds the expected id. Each server is kept in servers
 * and shut down after the test. The tests cover the request's shape and the listeners that take
 * the loaded config. They also cover moving on from a failing server, ApiException on error
 * answers, and fetching again when the network returns.
 */
package app.remoteconfig

import android.content.Context
import app.baseurl.BaseUrlLists
import app.deviceparams.ApiException
import com.google.gson.JsonParser
import com.ixtenix.felis.MainActivity
import com.ixtenix.felis.closeInProcess
import com.ixtenix.felis.idleUntil
import com.ixtenix.felis.startProcess
import config.ConfigStorage
import di.FelisComponent
import di.FelisComponentImpl
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.ReachedLevelCountTrigger
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/** The remote config as the process start loads it, from servers on this machine. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigLoadTest {
    private val app = RuntimeEnvironment.getApplication()
    private val servers = mutableListOf<MockWebServer>()
    /**
     * Read on every use, because startProcess sets up the component that these providers come
     * from.
     */
    private val graph get() = FelisComponent.instance as FelisComponentImpl
    private val reader get() = graph.configReaderProvider.get()

    /** A server answering its queue; the analytics flush before each config request is accepted apart. */
    private fun server() = MockWebServer().also {
        // QueueDispatcher hands out enqueued answers in order; /analytics requests get an empty
        // answer without using up the queue, so the queued config answers stay for /config.
        it.dispatcher = object : QueueDispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.requestUrl!!.encodedPath == "/analytics") MockResponse() else super.dispatch(request)
        }
        // Port 0 lets the system pick a free port, which base then reads.
        it.start(InetAddress.getByName("127.0.0.1"), 0)
        servers.add(it)
    }

    /** The server's base URL by its address (a request to localhost goes to the app's selected server). */
    private val MockWebServer.base get() = "http://127.0.0.1:$port/"

    /**
     * The answer's baseUrls point back at the given servers, and its analytics, reachedLevelCounts
     * and grid sections are what the first test finds in the listeners and the game screen.
     */
    private fun config(id: String, vararg baseUrls: MockWebServer) = MockResponse().setBody(
        """{"id":"$id","baseUrls":[${baseUrls.joinToString { "\"${it.base}\"" }}],
           "analytics":{"batchSize":10},"reachedLevelCounts":[3,5],"grid":{"rooms":[1,2]}}"""
    )

    /** A process whose user is known and whose earlier start kept a config naming [baseUrls]. */
    private fun startWithCachedConfig(vararg baseUrls: MockWebServer): Long {
        // A stored uid, sent as the u query parameter of the config request.
        app.getSharedPreferences("felis", Context.MODE_PRIVATE).edit().putString("uid", "user-1").commit()
        val cache = ConfigStorage(app).file
        cache.writeText("""{"id":"cached","baseUrls":[${baseUrls.joinToString { "\"${it.base}\"" }}]}""")
        // The cache file's modification time, returned so the first test can compare it with the
        // lU parameter.
        val cacheTime = cache.lastModified()
        startProcess()
        return cacheTime
    }

    private fun awaitConfig(id: String) {
        // Polls until the reader holds a config of this id; the assert then reports the id
        // actually held if the wait ran out.
        idleUntil(10_000, 10) { reader.config?.id == id }
        assertEquals(id, reader.config?.id)
    }

    @After
    fun stopServers() = servers.forEach { it.shutdown() }

    @Test
    fun processStartAsksTheCachedServerForTheConfigAndTellsTheListeners() {
        val server = server()
        server.enqueue(config("c1", server))
        val cacheTime = startWithCachedConfig(server)
        awaitConfig("c1")

        val request = server.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertEquals("/config", request.requestUrl!!.encodedPath)
        val query = request.requestUrl!!
        assertEquals(app.packageName, query.queryParameter("aId"))
        assertEquals("user-1", query.queryParameter("u"))
        assertEquals("32.5.2", query.queryParameter("lV"))
        assertNotNull(query.queryParameter("s"))
        assertNotNull(query.queryParameter("t"))
        // lU carries the cached config's modification time as a number of milliseconds.
        assertEquals(cacheTime.toString(), query.queryParameter("lU"))
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        assertEquals(0, body["userData"].asJsonObject["genderCode"].asInt)
        assertEquals(app.packageName, body["appData"].asJsonObject["appId"].asString)
        assertEquals(app.packageName, body["appData"].asJsonObject["pkgInfo"].asJsonObject["packageName"].asString)

        // The listeners: the cache keeps it, the remote settings take its analytics part, the trigger its counts.
        idleUntil(2000, 10) { ConfigStorage(app).file.readText().contains("c1") }
        assertTrue(ConfigStorage(app).file.readText().contains("\"c1\""))
        assertEquals("10", graph.remoteSettingsProvider.get().getString("batchSize", null))
        // The trigger among the reader's listeners holds the config's counts [3, 5].
        assertEquals(listOf(3, 5), reader.listeners.filterIsInstance<ReachedLevelCountTrigger>().single().levelCounts)
        // The selector now uses the server that answered.
        assertEquals(server.base, graph.baseUrlSelectorProvider.get().baseUrl)

        // The engine's grid is the config's grid section (the game screen's start loads the config again).
        server.enqueue(config("c1", server))
        // The game screen's start loads the config again, which uses the second queued answer;
        // loadGridData returns the grid section as JSON text.
        val game = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals("""{"rooms":[1,2]}""", game.get().loadGridData())
        game.closeInProcess()
    }

    @Test
    fun aFailingServerIsFollowedByTheNextOne() {
        // The cache lists the failing server first: it answers 500 once, then the next server
        // answers c2 and becomes the selected base URL.
        val failing = server().apply { enqueue(MockResponse().setResponseCode(500)) }
        val good = server().apply { enqueue(config("c2", this)) }
        startWithCachedConfig(failing, good)
        awaitConfig("c2")
        assertEquals(1, failing.requestCount)
        assertEquals(good.base, graph.baseUrlSelectorProvider.get().baseUrl)
    }

    @Test
    fun anErrorAnswerFailsTheLoadWithApiExceptionAndKeepsTheConfig() {
        val server = server()
        server.enqueue(config("c3", server))
        startWithCachedConfig(server)
        awaitConfig("c3")
        // Both lists are emptied before the direct fetches below, which the test expects to reach
        // this server and fail on its answer.
        BaseUrlLists.validUrls = emptyList()
        BaseUrlLists.defaultUrls = emptyList()

        server.enqueue(MockResponse().setResponseCode(404))
        try {
            runBlocking { reader.fetchConfig() }
            fail("no ApiException")
        } catch (e: ApiException) {
            // The exception carries the HTTP status of the answer.
            assertEquals(404, e.code)
        }
        // A failed fetch leaves the config loaded before it in place.
        assertEquals("c3", reader.config?.id)
        // An answer without a body fails the same way.
        server.enqueue(MockResponse().setResponseCode(200))
        try {
            runBlocking { reader.fetchConfig() }
            fail("no ApiException")
        } catch (e: ApiException) {
            // An empty 200 answer also throws, with code 200.
            assertEquals(200, e.code)
        }
    }

    @Test
    fun aFailedLoadIsFetchedAgainOnceTheNetworkIsBack() {
        val server = server()
        server.enqueue(config("c4", server))
        startWithCachedConfig(server)
        awaitConfig("c4")
        BaseUrlLists.validUrls = emptyList()
        BaseUrlLists.defaultUrls = emptyList()

        server.enqueue(MockResponse().setResponseCode(503))
        // The 503 failure is expected and swallowed; the test expects it to leave a listener with
        // the network monitor that fetches again.
        runCatching { runBlocking { reader.fetchConfig() } }
        server.enqueue(config("c5", server))
        val monitor = graph.dispatcherHolderProvider.get() as felis.services.NetworkMonitor
        // Calling onForeground on every listener acts as the network coming back, which fetches
        // c5.
        monitor.listenersSnapshot().forEach { it.onForeground() }
        awaitConfig("c5")
        // The retry listener is expected to remove itself once the config is loaded.
        assertTrue(monitor.listenersSnapshot().isEmpty())
    }
}
