package app.cache

/** Why the config is loaded again, as the request's "gRT" tells the server ([value]). */
enum class RefreshReason(val value: String) {
    /** Asked for explicitly (such as a retry); not reported. */
    ForceRefresh("force"),

    /** The app came back to the foreground. */
    Foreground("foreground"),
}
