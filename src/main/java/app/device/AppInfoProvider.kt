package app.device

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import app.util.queryIntentActivitiesCompat

/**
 * What the device tells of the apps installed on it: the launchable ones, those among
 * [customFilters], and the build name an app gives in its meta-data.
 */
class AppInfoProvider(val context: Context, private val customFilters: List<String> = emptyList()) {
    /** The intent that an installed app's launcher activity answers. */
    fun createIntentFilter(): Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    fun getCustomFilters(): List<String> = customFilters

    /** Whether [packageName] is one of [filters]. */
    fun contains(packageName: String, filters: List<String>): Boolean = packageName in filters

    /** Whether the activity belongs to a Tencent app. */
    fun isTencentApplication(activity: ActivityInfo): Boolean = activity.packageName.startsWith("com.tencent.")

    /** The "buildName" meta-data of the app [packageName]. */
    suspend fun getBuildNameFromMetadata(packageName: String): String? =
        runCatching {
            context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                .metaData?.getString(BUILD_NAME)
        }.getOrNull()

    /** The "buildName" meta-data of the launcher activity of the app [packageName]. */
    suspend fun getBuildNameFromLegacyActivity(packageName: String): String? =
        context.packageManager.queryIntentActivitiesCompat(createIntentFilter().setPackage(packageName))
            .firstOrNull()
            ?.let { context.packageManager.getActivityInfo(
                android.content.ComponentName(packageName, it.activityInfo.name), PackageManager.GET_META_DATA) }
            ?.metaData?.getString(BUILD_NAME)

    private companion object {
        const val BUILD_NAME = "buildName"
    }
}
