package app.news

import app.promo2.NewsConfig
import app.tasks.RemoteConfigService

/**
 * A batch of the player's news: the creatives and the news they show, with how often the player
 * opened it ([openCount]).
 *
 * Other names (typealiases): manualnews.ManualNewsItem, manual.ManualNewsItem.
 */
open class ManualNewsItem(
    newsConfig: NewsConfig,
    configReader: CreativeReader,
) : RemoteConfigService(newsConfig, configReader) {
    @JvmField
    var openCount: Int = 0
}
