package app.news

import app.promo2.NewsConfig
import org.json.JSONArray

/** The news the player opens, with the game places ([placementList]) that may show it. */
class ManualNewsConfig(
    items: List<NewsConfig.Item> = emptyList(),
    @JvmField val placementList: List<String>? = null,
) : NewsConfig(items) {
    /** The placements as a JSON array of their names. */
    fun placementsJson(): JSONArray = JSONArray().also { json -> placementList?.forEach { json.put(it) } }
}
