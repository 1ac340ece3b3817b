package app.remoteconfig

import app.cache.CacheInfo

/** What a config load knows of the user's paid status: its components and the cached config. */
internal class PaidUserCheckerImpl(val components: ConfigComponents, val cacheInfo: CacheInfo?)
