package app.remoteconfig

/**
 * The remote config as the app graph hands it out ([app.di.AppComponent.getBillingConfig],
 * [di.FelisComponent.configReader]); [ConfigReaderImpl] is the implementation.
 */
interface BillingConfig {
    /** The config held now, null before one is loaded or cached. */
    fun currentConfig(): ConfigOrBlock?
}
