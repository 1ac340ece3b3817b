package app.cache

import app.remoteconfig.ConfigOrBlock

/** The config kept by an earlier load ([cachedSettings]) and when it was kept ([timestamp], ms). */
class CacheInfo(val cachedSettings: ConfigOrBlock?, val timestamp: Long)
