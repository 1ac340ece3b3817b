package manualnews

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import app.news.ManualNewsConfig
import app.news.ManualNewsItem
import app.promo2.BasePromoManager
import app.promo2.NewsConfig
import app.tasks.RemoteConfigService
import org.json.JSONObject

/**
 * The manager of the player's news: its current batch ([currentEntry]) and when that batch is
 * shown again ([reschedule]). Also named manual.ManualNewsManager.
 */
open class ManualNewsManager : BasePromoManager(), manager.NewsProvider {
    /** Where the open count and the like are kept. */
    lateinit var prefs: SharedPreferences

    /** The batch of news the player would open now. */
    var currentEntry: Any? = null

    /** The current batch as the overlay opens it; only set once a promo response gave one. */
    override val newsContext: content.NewsContext
        get() = currentEntry as content.NewsContext

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun onPromoResponse(response: JSONObject, fromCache: Boolean) {
        val news = response.optJSONArray("manualNews") ?: return
        val items = (0 until news.length()).map { NewsConfig.Item(news.optJSONObject(it)?.optString("key")) }
        val placements = response.optJSONArray("placements")?.let { json -> (0 until json.length()).map { json.optString(it) } }
        val files = items.mapNotNull { it.key }.map { java.io.File(getCachePath(), it) }
        val item = ManualNewsItem(ManualNewsConfig(items, placements), RemoteConfigService.CreativeReader(files), java.io.File(getCachePath()))
        pendingCreatives = item
        currentEntry = item
        handleCreatives(item)
    }

    /** Shows [entry] again after [interval] milliseconds, when it is still the current batch. */
    fun reschedule(entry: ManualNewsItem, interval: Long) {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ if (currentEntry === entry) handleCreatives(entry) }, interval)
    }
}
