/*
 * Checks the POST sent to /session/trigger when a session stops. A local server records these
 * requests and answers every request with 204. Before startProcess runs, preferences point
 * BaseUrl.selected at the server and set a uid. The test stops activities to end sessions, then
 * waits for the count of recorded requests.
 */
package com.ixtenix.felis.session

import android.app.Activity
import android.content.Context
import com.ixtenix.felis.idleUntil
import com.ixtenix.felis.startProcess
import di.AppComponents
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/** The session trigger request, sent to the game's servers on this machine once per session. */
@RunWith(RobolectricTestRunner::class)
class SessionTriggerTest {
    private val server = MockWebServer()
    /**
     * Copy-on-write, because the dispatcher thread of the server adds requests while the test
     * thread reads the size.
     */
    private val triggers = CopyOnWriteArrayList<RecordedRequest>()

    @Before
    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Requests to other paths also get 204 but are not counted.
                if (request.requestUrl!!.encodedPath == "/session/trigger") triggers.add(request)
                return MockResponse().setResponseCode(204)
            }
        }
        server.start(java.net.InetAddress.getLoopbackAddress(), 0)
        RuntimeEnvironment.getApplication().getSharedPreferences("felis", Context.MODE_PRIVATE).edit()
            .putString("BaseUrl.selected", server.url("/").toString())
            // The user is known (the signature waits for the uid).
            .putString("uid", "user-1").commit()
        // Runs after the preferences are committed, so the process starts with this server and
        // this uid.
        startProcess()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun theTriggerIsSentOncePerSessionWhenTheSessionStops() {
        val sessions = AppComponents.get().sessionManagerProvider.get()
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        // Stopping the only started activity ends session 1, which sends its trigger.
        screen.stop()
        idleUntil(5000, 10) { triggers.size == 1 }
        val sent = triggers.single()
        assertEquals("POST", sent.method)
        assertTrue(JSONObject(sent.body.readUtf8()).has("configId"))
        assertTrue("signed", sent.getHeader("s")!!.isNotEmpty())

        // Stopping the session again after its trigger went out must send nothing more. The idle
        // on a false condition waits the whole 500 ms to show this.
        sessions.stopSession()
        idleUntil(500, 10) { false }
        assertEquals("once in a session", 1, triggers.size)
        val next = Robolectric.buildActivity(Activity::class.java).setup()
        next.stop()
        // A new activity starts session 2, and stopping it sends the second trigger.
        idleUntil(5000, 10) { triggers.size == 2 }
        assertEquals(2, triggers.size)
        assertEquals(2L, sessions.currentSession())
        // Both controllers are destroyed once the checks are done.
        screen.destroy()
        next.destroy()
    }
}
