package app.promo2

import android.content.Context
import java.io.File
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Downloads promo creatives into the promocreatives folder and tells its [listeners] which news
 * is ready ([load]).
 */
class CreativeLoader {
    /** Who hears of ready creatives. */
    val listeners: MutableList<PromoListener> = ArrayList()

    /**
     * Fetches the promo response from the promo server at [url] and downloads the creative of each
     * news item ("news" and "manualNews", each with "key" and "url") into [directory] under its key.
     * Null when the server fails or answers no JSON; a creative that fails to download is left out.
     */
    fun load(client: OkHttpClient, url: String, directory: File): JSONObject? {
        val response = client.newCall(Request.Builder().url(url).build()).execute().use { answer ->
            if (!answer.isSuccessful) return null
            runCatching { JSONObject(answer.body!!.string()) }.getOrNull() ?: return null
        }
        directory.mkdirs()
        for (list in listOf("news", "manualNews")) {
            val items = response.optJSONArray(list) ?: continue
            for (i in 0 until items.length()) {
                val item = items.optJSONObject(i) ?: continue
                val key = item.optString("key").takeIf { it.isNotEmpty() } ?: continue
                val creative = item.optString("url").toHttpUrlOrNull() ?: continue
                runCatching {
                    client.newCall(Request.Builder().url(creative).build()).execute().use { answer ->
                        if (answer.isSuccessful) File(directory, key).writeBytes(answer.body!!.bytes())
                    }
                }
            }
        }
        return response
    }
}

/** Hears that a news list's creatives are ready to show. */
interface PromoListener {
    /** The creatives of [newsConfig] are ready. */
    fun show(newsConfig: NewsConfig)
}

/**
 * The promo managers of one activity: the automatic news ([primaryManager]), the player's news
 * ([secondaryManager]) and the news manager that tells the engine ([newsManagerRef], a
 * com.ixtenix.engine.promo.PromoNewsManager).
 */
class PurchaseReason(
    var primaryManager: BasePromoManager? = null,
    var secondaryManager: BasePromoManager? = null,
    var newsManagerRef: Any? = null,
)

/** True when the creative [key] is downloaded into the promocreatives folder. */
fun isCreativeDownloaded(context: Context, key: String?): Boolean =
    key != null && File(File(context.filesDir, "promocreatives"), key).isFile
