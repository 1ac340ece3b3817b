package app.device

/** The device and session values of this process; see [AppSessionInfo]. */
interface SessionInfo : EnvironmentInfo {
    val sessionKey: String
    val screenDensity: String?
    val uid: String?
}
