package core

import analytics.Analytics
import appstate.AppStateTracker
import json.JsonParser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import settings.SettingsRepository

/**
 * The core of the app graph: its dispatchers, shared scope, JSON parser and analytics, as the
 * activity providers and the screens ask for them. [CoreComponentImpl] declares it and
 * di.FelisComponentImpl, the one graph of the process, is it. Also named app.core.di.CoreComponent
 * (a typealias).
 */
interface CoreComponent {
    /** The app-wide scope on the main dispatcher, one for the process. */
    fun sharedState(): Za.d_2

    /** The main (UI) thread's dispatcher. */
    fun mainDispatcher(): CoroutineDispatcher

    /** The dispatcher for blocking work (disk, network). */
    fun backgroundDispatcher(): CoroutineDispatcher

    /** The app's JSON parser. */
    fun jsonParser(): JsonParser

    /** The analytics pipeline. */
    fun analytics(): Analytics

    /** The app's settings. */
    fun settingsRepository(): SettingsRepository

    /** The process's application state. */
    fun appStateTracker(): AppStateTracker

    /** The app-wide scope: [sharedState]. */
    fun applicationScope(): CoroutineScope

    companion object {
        /** The graph of this process; see [CoreComponentAccess]. */
        @JvmStatic
        fun get(): CoreComponent = CoreComponentAccess.get()
    }
}
