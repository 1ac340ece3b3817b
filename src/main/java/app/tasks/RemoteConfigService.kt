package app.tasks

import app.promo2.NewsConfig

/**
 * A batch of promo creatives: the news it shows ([newsConfig]) and the reader of its creative
 * files ([configReader]).
 */
open class RemoteConfigService(
    @JvmField val newsConfig: NewsConfig,
    @JvmField val configReader: CreativeReader,
) {
    /** The downloaded creative files of a batch. */
    class CreativeReader(private val files: List<java.io.File>) {
        /** The creative files that exist. */
        fun creatives(): Collection<java.io.File> = files.filter { it.exists() }
    }
}
