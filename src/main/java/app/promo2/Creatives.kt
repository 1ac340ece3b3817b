package app.promo2

import android.content.Context
import java.io.File

/**
 * Downloads promo creatives into the promocreatives folder and tells its [listeners] which news
 * is ready; the download itself is the promo service's.
 */
class CreativeLoader {
    /** Who hears of ready creatives. */
    val listeners: MutableList<PromoListener> = ArrayList()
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
