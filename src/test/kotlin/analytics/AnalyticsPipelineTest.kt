/*
 * Runs the app under Robolectric against a MockWebServer that stands in for the analytics server,
 * then drives the game activity and the analytics tracker and checks which events stay in the
 * database and which arrive in batches. Each test must call start first, because start points the
 * selected base URL at the server and sets the remote batch size before the process starts. The
 * server records every batch body and answers with the current status. The tests switch that
 * status between 500 and 200, so the app either keeps a batch or drops it.
 */
package analytics

import android.content.Context
import android.util.Base64
import com.ixtenix.felis.MainActivity
import com.ixtenix.felis.idleUntil
import com.ixtenix.felis.keptAnalyticsEvents
import com.ixtenix.felis.keptAppEvents
import com.ixtenix.felis.startProcess
import di.AppComponents
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/** The analytics pipeline: events kept in the app's database and sent to the analytics server on this machine. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsPipelineTest {
    private val server = MockWebServer()
    /**
     * One entry per request to /analytics: the posted JSON array's items as strings, in their
     * order. It is copy-on-write because the server thread adds entries while the test thread
     * reads them.
     */
    private val batches = CopyOnWriteArrayList<List<String>>()
    /**
     * The server thread reads this when it answers, and the test thread sets it. It starts at 500,
     * so every batch is refused until a test sets 200.
     */
    @Volatile
    private var status = 500

    private fun start(batchSize: String) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Requests to any other path get 404 and are not added to batches.
                if (request.requestUrl!!.encodedPath != "/analytics") return MockResponse().setResponseCode(404)
                val events = JSONArray(request.body.readUtf8())
                batches.add(List(events.length()) { events.getString(it) })
                return MockResponse().setResponseCode(status)
            }
        }
        // Port 0 lets the system pick a free port, and server.url carries that port into the
        // stored base URL.
        server.start(InetAddress.getLoopbackAddress(), 0)
        val app = RuntimeEnvironment.getApplication()
        // Both preferences are written with commit, which is synchronous, before startProcess, so
        // the app reads them when it starts.
        app.getSharedPreferences("felis", Context.MODE_PRIVATE).edit()
            .putString("BaseUrl.selected", server.url("/").toString()).commit()
        app.getSharedPreferences("remote_settings", Context.MODE_PRIVATE).edit().putString("batchSize", batchSize).commit()
        startProcess()
    }

    @After
    fun stop() = server.shutdown()

    /**
     * The cast throws ClassCastException if the graph's provider gives any other tracker.
     */
    private fun analytics() = AppComponents.get().analyticsProvider.get() as AnalyticsTrackerImpl

    @Test
    fun theEnginesAndTheAppsEventsGoInOneBatchWhenTheAppGoesBackAndARefusedBatchStays() {
        start("50")
        val game = Robolectric.buildActivity(MainActivity::class.java).setup()
        game.get().addBqEvent(byteArrayOf(1, 2))
        game.get().addBqEvents(arrayOf(byteArrayOf(3), byteArrayOf(4)))
        game.get().logExternalAnalyticsEvent("level_up", "{\"level\":3}")
        // The engine's byte events are expected to be kept as Base64 without line breaks; for
        // example, bytes 1, 2 become "AQI=".
        val engineEvents = listOf(byteArrayOf(1, 2), byteArrayOf(3), byteArrayOf(4)).map { Base64.encodeToString(it, Base64.NO_WRAP) }
        // Polls until all three engine events and at least one app event are kept, failing after
        // 5000.
        idleUntil(5000) { keptAnalyticsEvents().containsAll(engineEvents) && keptAppEvents().isNotEmpty() }
        val kept = keptAnalyticsEvents()
        assertFalse("external events are not the server's", kept.any { "level_up" in it })

        // Stopping the activity sends the kept events. With status 500 the server refuses them, so
        // the test waits for a batch holding all of them and then checks that none was dropped.
        game.pause().stop()
        // Advances the main looper's clock by one second, so work posted with a delay runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        idleUntil(5000) { batches.any { it.containsAll(kept) } }
        assertTrue("refused, so kept", keptAnalyticsEvents().containsAll(kept))

        status = 200
        // The second stop sends the same events again, this time to a server that answers 200.
        game.start().resume().pause().stop()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        idleUntil(5000) { keptAnalyticsEvents().none { it in kept } }
        val accepted = batches.last { it.containsAll(kept) }
        // The kept events lead the accepted batch, in the order they were kept.
        assertEquals(kept, accepted.take(kept.size))
        assertTrue(keptAnalyticsEvents().none { it in kept })
        game.close()
    }

    @Test
    fun batchesHaveTheConfigsSizeAnImmediateEventFlushesAtOnceAndTheOldestGoesPastTheMaximum() {
        // A batch size of 2 means the three ordinary events and the immediate one need at least
        // two batches.
        start("2")
        status = 200
        val analytics = analytics()
        for (id in listOf("a", "b", "c")) analytics.log(AnalyticsEvent("test", id))
        analytics.log(AnalyticsEvent("test", "now", sendImmediately = true))
        // A test event leaves the database only once its batch has been accepted.
        idleUntil(5000) { keptAppEvents().none { it.getString("gid") == "test" } }
        val sent = batches.flatten().map { org.json.JSONObject(it) }.filter { it.getString("gid") == "test" }
        assertEquals(listOf("a", "b", "c", "now"), sent.map { it.getString("eid") })
        assertTrue(batches.all { it.size <= 2 })

        status = 500
        // The range 0..1000 is 1001 events, one more than the 1000 asserted below. So exactly one
        // event is dropped, and the checks show it is the oldest, m0.
        for (i in 0..1000) analytics.log(AnalyticsEvent("max", "m$i"))
        val eventIds = keptAppEvents().map { it.getString("eid") }
        assertEquals(1000, keptAnalyticsEvents().size)
        assertFalse("m0" in eventIds)
        assertTrue("m1000" in eventIds)
    }
}
