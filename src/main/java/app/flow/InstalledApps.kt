package app.flow

/** app/flow's name for the scope an installed-apps step runs in. */
typealias Scope = kotlinx.coroutines.CoroutineScope

/** app/flow's name for [app.remoteconfig.InstalledAppsProvider]. */
typealias InstalledAppsProvider = app.remoteconfig.InstalledAppsProvider

/** The packages an installed-apps lookup found, which [ResumableStep] (kind 0) hands to its callback. */
class InstalledAppsCoroutine(val result: List<String>)
