package di.activity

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
    val jsonParserProvider: pa.e_2<JsonParser> = pa.e_2 { CoreComponentAccess.get().jsonParser() }

    /** The app-wide sign-in: the game services that app.gameservices.GameServicesDelegate hands to. */
    @JvmField
    val authenticationProvider: pa.e_2<auth.Authentication> =
        pa.e_2 { app.gameservices.GameServicesDelegate.getDelegate() as auth.Authentication }

    @JvmField
    val performanceTrackerProvider: pa.e_2<PerformanceTracker> =
        pa.e_2 { AppComponents.get().performanceTrackerProvider.get() }
}
