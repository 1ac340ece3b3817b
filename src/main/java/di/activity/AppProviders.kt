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

    @JvmField
    val performanceTrackerProvider: pa.e_2<PerformanceTracker> =
        pa.e_2 { AppComponents.get().performanceTrackerProvider.get() }
}
