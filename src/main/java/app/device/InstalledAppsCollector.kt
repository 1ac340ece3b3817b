/*
 * Returns the ApplicationInfo of apps whose activities answer the provider's intent and pass a
 * filter check, optionally running a timed compliance check first. The filters are the built-in
 * default or extended set plus the provider's custom filters, and a flavor match enables an extra
 * per-activity check.
 */
package app.device

import android.content.pm.ApplicationInfo
import app.R
import app.remoteconfig.ComplianceCheck
import app.util.Timing
import app.util.queryIntentActivitiesCompat

suspend fun collectInstalledApps(
    includeCompliance: Boolean,
    source: AppInfoProvider,
    includeTencent: Boolean,
): List<ApplicationInfo> {
    // The check is constructed only for its side effects, and the instance is discarded.
    if (includeCompliance) {
        Timing.measure(logging.TagLoggerFactory.create("InstalledApps"), "compliance") {
            ComplianceCheck(source)
        }
    }

    val packageManager = source.context.packageManager
    val intent = source.createIntentFilter()
    val resolvedActivities = packageManager.queryIntentActivitiesCompat(intent)

    val filters = if (includeTencent) {
        PaidUserCheckerImpl.extendedFilters
    } else {
        PaidUserCheckerImpl.defaultFilters
    }

    val allFilters = buildList {
        addAll(filters)
        addAll(source.getCustomFilters())
    }

    // Read once before the loop; on a match, activities that fail the filters can still be kept by
    // the provider's per-activity check.
    val shouldScanTencent = source.context.getString(R.string.flavor) == "tencent"
    val result = mutableListOf<ApplicationInfo>()

    // One entry is added per matching activity, so a package with several matching activities
    // appears several times, in package-manager order.
    for (ri in resolvedActivities) {
        val ai = ri.activityInfo
        val appInfo =
            if (source.contains(ai.packageName, allFilters) ||
                shouldScanTencent && source.isTencentApplication(ai)
            ) {
                ai.applicationInfo
            } else {
                null
            }

        if (appInfo != null) {
            result.add(appInfo)
        }
    }

    return result
}
