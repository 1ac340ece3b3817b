package app.remoteconfig

/** Hears of each new remote config that [ConfigReaderImpl] gets (its listeners). */
fun interface ConfigListener {
    fun onConfigUpdated(config: ConfigOrBlock)
}
