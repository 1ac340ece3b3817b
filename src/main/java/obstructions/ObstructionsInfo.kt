package obstructions

import android.graphics.Rect
import org.json.JSONArray
import org.json.JSONObject

/**
 * What obstructs a window, in pixels: [safeInsets], how far from each edge the content is free of
 * display cutouts; [systemBars], the insets of the system bars (zero while they are hidden);
 * [cutouts], the bounding rectangles of the cutouts in window coordinates.
 */
data class ObstructionsInfo(
    val safeInsets: Rect = Rect(),
    val systemBars: Rect = Rect(),
    val cutouts: List<Rect> = emptyList(),
) {
    /**
     * The text the engine reads, such as
     * `{"safeArea":{"left":0,"top":80,"right":0,"bottom":0},"systemBars":{...},"cutouts":[{...}]}`.
     */
    fun toJson(): String = JSONObject()
        .put("safeArea", rectToJson(safeInsets))
        .put("systemBars", rectToJson(systemBars))
        .put("cutouts", JSONArray().also { array -> cutouts.forEach { array.put(rectToJson(it)) } })
        .toString()

    private fun rectToJson(rect: Rect): JSONObject = JSONObject()
        .put("left", rect.left)
        .put("top", rect.top)
        .put("right", rect.right)
        .put("bottom", rect.bottom)
}
