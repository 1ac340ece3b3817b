package app.promo2

import app.news.ui.NewsPageItem
import java.io.File

/** The pages of a news list: each item of [config] whose creative is downloaded into [directory]. */
class NewsListSource(
    @JvmField val config: NewsConfig,
    @JvmField val directory: File,
) {
    /** The pages to show, in the list's order; items without a key or a downloaded creative are left out. */
    fun loadItems(): ArrayList<NewsPageItem> {
        val pages = ArrayList<NewsPageItem>()
        for (item in config.items) {
            val key = item.key ?: continue
            val file = File(directory, key)
            if (file.isFile) pages.add(NewsPageItem(key, file))
        }
        return pages
    }
}
