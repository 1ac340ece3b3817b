package app.news

import app.promo2.NewsConfig
import app.promo2.NewsListSource
import app.tasks.RemoteConfigService
import content.NewsContext

/**
 * A batch of the player's news: the creatives and the news they show, with how often the player
 * opened it ([openCount]). The overlay opens it as a [NewsContext]: its pages come from the
 * creatives of [directory].
 *
 * Other names (typealiases): manualnews.ManualNewsItem, manual.ManualNewsItem.
 */
open class ManualNewsItem(
    newsConfig: NewsConfig,
    configReader: CreativeReader,
    directory: java.io.File = java.io.File("promocreatives"),
) : RemoteConfigService(newsConfig, configReader), NewsContext {
    override val source: Any? = NewsListSource(newsConfig, directory)
    override val config: Any? get() = newsConfig

    @JvmField
    var openCount: Int = 0
}
