package app.deviceparams

import android.content.Context
import app.requests.RequestStore
import com.ixtenix.felis.MainActivity
import com.ixtenix.felis.startProcess
import di.FelisComponent
import di.FelisComponentImpl
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import signing.TokenRequest
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/** REST calls through the app's client, and the common parameters the engine reads. */
@RunWith(RobolectricTestRunner::class)
class RestClientTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private lateinit var graph: FelisComponentImpl

    @Before
    fun start() {
        app.getSharedPreferences("felis", Context.MODE_PRIVATE).edit().putString("uid", "user-1").commit()
        startProcess()
        graph = FelisComponent.instance as FelisComponentImpl
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        graph.baseUrlSelectorProvider.get().onAppBaseUrlSelected("http://127.0.0.1:${server.port}/")
    }

    @After
    fun stop() = server.shutdown()

    private fun call(method: RequestMethod, token: String?, body: String?) = runBlocking {
        ApiRequestCoroutine(mapOf("k" to "v"), token, method, graph.restClientProvider.get(), "v1/items", body, mapOf("X-Extra" to "1")).run()
    }

    @Test
    fun aSignedGetGoesThroughTheAppsClientToTheSelectedServerWithTheCommonParams() {
        server.enqueue(MockResponse().setBody("items"))
        assertEquals("items", call(RequestMethod.GET, "tok", null))

        val request = server.takeRequest(1, TimeUnit.SECONDS)!!
        // Addressed to localhost, rewritten to the selected server.
        assertEquals("127.0.0.1:${server.port}", request.getHeader("Host"))
        assertEquals("1", request.getHeader("X-Extra"))
        val url = request.requestUrl!!
        assertEquals("/v1/items", url.encodedPath)
        assertEquals("v", url.queryParameter("k"))
        assertEquals("user-1", url.queryParameter("u"))
        assertEquals(app.packageName, url.queryParameter("aId"))
        val time = url.queryParameter("t")!!.toLong()
        assertEquals(RequestStore().sign(TokenRequest("tok"), "user-1", time), url.queryParameter("s"))
        assertNotEquals(RequestStore().sign(TokenRequest("other"), "user-1", time), url.queryParameter("s"))
    }

    @Test
    fun anErrorAnswerToAPostThrowsApiException() {
        server.enqueue(MockResponse().setResponseCode(403).setStatus("HTTP/1.1 403 Forbidden"))
        try {
            call(RequestMethod.POST, null, """{"a":1}""")
            fail("no ApiException")
        } catch (e: ApiException) {
            assertEquals(403, e.code)
            assertEquals("Forbidden", e.message)
        }
        val request = server.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertEquals("application/json; charset=utf-8", request.getHeader("Content-Type"))
        assertEquals("""{"a":1}""", request.body.readUtf8())
    }

    @Test
    fun theEnginesCommonParamsAreParamsBuildersUnsigned() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).create()
        try {
            val params = JSONObject(activity.get().getCommonQueryParams())
            assertEquals("user-1", params.getString("u"))
            assertEquals(app.packageName, params.getString("aId"))
            assertEquals("32.5.2", params.getString("pLV"))
            assertEquals(false, params.has("s"))
            assertEquals(activity.get().getCommonQueryParamsString().split("&").size, params.length())
        } finally {
            activity.close()
        }
    }
}
