package autonews

import app.promo2.BasePromoManager
import app.promo2.NewsConfig
import app.tasks.RemoteConfigService
import org.json.JSONObject

/**
 * The manager of the news that opens by itself: it takes the automatic news of each promo
 * response as its pending creatives. Also named state.AutoNewsState.
 */
open class AutoNewsState : BasePromoManager() {
    override fun onPromoResponse(response: JSONObject, fromCache: Boolean) {
        pendingCreatives = response.optJSONArray("news")?.let { news ->
            val items = (0 until news.length()).map { NewsConfig.Item(news.optJSONObject(it)?.optString("key")) }
            RemoteConfigService(NewsConfig(items), RemoteConfigService.CreativeReader(items.mapNotNull { it.key }.map { java.io.File(getCachePath(), it) }))
        }
        pendingCreatives?.let { handleCreatives(it) }
    }
}
