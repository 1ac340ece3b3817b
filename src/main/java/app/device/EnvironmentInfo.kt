package app.device

import android.content.Context

/**
 * The process's device and session values as the graph hands them out
 * ([app.di.AppComponent.getEnvironmentInfo]); [AppSessionInfo] is the implementation.
 */
interface EnvironmentInfo {
    /** The application context the values are read from (LazyProvider's boot-count branch reads it). */
    val context: Context

    /** The app's id as the game's servers know it: its package name. */
    val appId: String get() = context.packageName

    val platform: String
    val appLanguage: String
    val countryCode: String
    val appName: String

    /** The advertising ID's manager. */
    val advertisingIdInfoManager: AdvertisingIdInfoManager

    /** The UID, waiting for it when it is not known yet. */
    suspend fun awaitUid(): String
}
