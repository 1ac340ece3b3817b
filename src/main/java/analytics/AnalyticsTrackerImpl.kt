package analytics

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import app.events.DuplicateLaunchEvent
import app.promo.PromoEvent
import app.support.ValueConverter
import com.ixtenix.felis.core.analytics.LegacyAnalyticsEventJson
import externalevents.ExternalAnalyticsEvent
import json.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import java.io.IOException

/**
 * The analytics pipeline ([app.analytics.AnalyticsProvider]): the app's events (as
 * [LegacyAnalyticsEventJson]) and the engine's BigQuery events (its bytes, in Base64) are kept in
 * the `o7_analytics_events` table of [context]'s database, oldest first by `seqNum`, at most
 * [MAX_EVENTS] (the oldest goes). [flush] sends them, in batches of the remote settings'
 * "batchSize", as a JSON array of the events' data to the game's analytics server, `analytics` at
 * the app's selected base URL (the app's HTTP client sends localhost requests there); a batch the
 * server accepted (2xx) is deleted, any other stays for the next flush. An event to be sent
 * immediately flushes at once. The engine's events for the external trackers are handed to
 * [externalTrackerList] (the graph's list, empty in this build), not to the server.
 *
 * Other names (typealiases): analytics.AnalyticsImpl; tracking.TrackingService (an interface it implements).
 */
class AnalyticsTrackerImpl(
    private val context: Context,
    private val jsonParser: JsonParser,
    /** The remote config's analytics settings (listeners.ConfigAnalyticsListener keeps them). */
    private val remoteSettings: dagger.Lazy<SharedPreferences>,
    /** The app's HTTP client. */
    private val httpClient: dagger.Lazy<OkHttpClient>,
    /** The external trackers (third-party analytics SDKs): each takes the events it is handed. */
    val externalTrackerList: List<*> = emptyList<Any>(),
    /** Where the pipeline's own work runs, such as queueing the engine's BigQuery events. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
) : AnalyticsTracker, tracking.TrackingService {
    private val db: SQLiteConnection by lazy {
        AndroidSQLiteDriver().open(context.getDatabasePath(DATABASE).apply { parentFile?.mkdirs() }.path).apply {
            execSQL(
                "CREATE TABLE IF NOT EXISTS o7_analytics_events " +
                    "(seqNum INTEGER PRIMARY KEY AUTOINCREMENT, `immediate` INTEGER NOT NULL, data TEXT NOT NULL)"
            )
        }
    }

    /** One flush at a time, so that no batch is sent twice. */
    private val flushing = Mutex()

    override fun log(event: AnalyticsEvent) {
        val params = event as? PromoEvent
        val launch = event as? DuplicateLaunchEvent
        val json = LegacyAnalyticsEventJson(
            gid = event.groupId,
            eid = event.eventId,
            rts = System.currentTimeMillis(),
            res = params?.value ?: event.duration,
            usid = params?.sessionTime,
            data = params?.data ?: event.failureMessage,
            p1 = params?.param1 ?: launch?.baseActivity,
            p2 = params?.param2 ?: launch?.topActivity,
            p3 = params?.param3?.toLongOrNull(),
            p4 = params?.param4?.toLongOrNull(),
            p5 = params?.param5
        )
        keep(jsonParser.toJson(LegacyAnalyticsEventJson::class.java, json), event.sendImmediately)
    }

    /** Keeps one serialized BigQuery event. */
    fun addBqEvent(data: ByteArray) {
        keep(Base64.encodeToString(data, Base64.NO_WRAP), false)
    }

    override fun logExternalEvent(event: ExternalAnalyticsEvent) {
        @Suppress("UNCHECKED_CAST")
        externalTrackerList.forEach { (it as (ExternalAnalyticsEvent) -> Unit)(event) }
    }

    private fun keep(data: String, immediate: Boolean) {
        val flushNow = synchronized(db) {
            db.prepare("INSERT INTO o7_analytics_events (`immediate`, data) VALUES (?, ?)").use {
                it.bindLong(1, if (immediate) 1L else 0L)
                it.bindText(2, data)
                it.step()
            }
            while (ValueConverter(3)(db) as Int > MAX_EVENTS) ValueConverter(4)(db)
            ValueConverter(5)(db) as Boolean
        }
        if (flushNow) scope.launch { flush() }
    }

    override suspend fun flush() = flushing.withLock {
        withContext(Dispatchers.IO) {
            val batchSize = remoteSettings.get().getString("batchSize", null)?.toIntOrNull() ?: DEFAULT_BATCH_SIZE
            while (true) {
                val batch = synchronized(db) {
                    db.prepare("SELECT seqNum, data FROM o7_analytics_events ORDER BY seqNum ASC LIMIT ?").use {
                        it.bindLong(1, batchSize.toLong())
                        buildList { while (it.step()) add(it.getLong(0) to it.getText(1)) }
                    }
                }
                if (batch.isEmpty() || !send(batch.map { it.second })) break
                synchronized(db) {
                    db.prepare("DELETE FROM o7_analytics_events WHERE seqNum <= ?").use {
                        it.bindLong(1, batch.last().first)
                        it.step()
                    }
                }
            }
        }
    }

    /** Posts [events] to the analytics server; true when it accepted them. */
    private fun send(events: List<String>): Boolean {
        val request = Request.Builder().url("http://localhost/analytics")
            .post(JSONArray(events).toString().toRequestBody("application/json".toMediaType()))
            .build()
        return try {
            httpClient.get().newCall(request).execute().use { it.isSuccessful }
        } catch (e: IOException) {
            false
        }
    }

    private companion object {
        const val DATABASE = "o7_analytics.db"
        /** The most events kept; past it the oldest goes. */
        const val MAX_EVENTS = 1000
        /** The batch size while the remote config gives none. */
        const val DEFAULT_BATCH_SIZE = 50
    }
}
