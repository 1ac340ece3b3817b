package reporting

/**
 * The kind of a breadcrumb left in the crash reports: what the app or the player was doing. The
 * engine names the kind by its constant's name (reportBreadcrumbWithMetadata).
 *
 * Other names (typealiases): app.lifecycle.BreadcrumbType.
 */
enum class BreadcrumbType {
    /** An error the app caught. */
    Error,

    /** A log line. */
    Log,

    /** Left by the app's own code, such as an ad shown. */
    Manual,

    /** A move between screens or scenes. */
    Navigation,

    /** A change of the app's process or lifecycle. */
    Process,

    /** A network request. */
    Request,

    /** A change of the app's or the game's state. */
    State,

    /** Something the player did. */
    User
}
