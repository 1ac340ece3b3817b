package app.device

/** The device and session values of this process; see [AppSessionInfo]. */
interface SessionInfo : EnvironmentInfo {
    val platform: String
    val appLanguage: String
    val countryCode: String
    val sessionKey: String
    val screenDensity: String?
    val uid: String?
    val appName: String

    /** The UID, waiting for it when it is not known yet. */
    suspend fun awaitUid(): String
}
