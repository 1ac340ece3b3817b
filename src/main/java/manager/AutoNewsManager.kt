package manager

import android.content.SharedPreferences
import content.NewsContext
import java.util.Date

/**
 * The news that opens by itself ([newsContext]), with when and in which session it last showed,
 * kept in [prefs] under AutoNewsManager.News.*.
 */
class AutoNewsManager(
    @JvmField val prefs: SharedPreferences,
    override val newsContext: NewsContext,
) : NewsProvider {
    /** The session the news last showed in (0 before it ever showed). */
    @JvmField
    var lastShownSessionId: Int = prefs.getInt("AutoNewsManager.News.LastShownSessionId", 0)

    /** When the news last showed (the epoch before it ever showed). */
    @JvmField
    var lastShownTime: Date = Date(prefs.getLong("AutoNewsManager.News.LastShownTime", 0L))
}
