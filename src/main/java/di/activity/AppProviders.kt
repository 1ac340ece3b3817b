package di.activity

import dagger.internal.Provider
import core.CoreComponentAccess
import di.AppComponents
import json.JsonParser
import performance.PerformanceTracker

/**
 * The app graph's objects as the activity providers read them statically: each get hands on to the
 * graph (di.FelisComponentImpl), which FelisInitProvider builds at process start.
 */
object AppProviders {
    @JvmField
    val jsonParserProvider: Provider<JsonParser> = Provider { CoreComponentAccess.get().jsonParser() }

    /** The app-wide sign-in: the game services that app.gameservices.GameServicesDelegate hands to. */
    @JvmField
    val authenticationProvider: Provider<auth.Authentication> =
        Provider { app.gameservices.GameServicesDelegate.getDelegate() as auth.Authentication }

    @JvmField
    val performanceTrackerProvider: Provider<PerformanceTracker> =
        Provider { AppComponents.get().performanceTrackerProvider.get() }
}
