package app.remoteconfig

import android.content.Context
import app.device.AppInfoProvider
import app.device.collectInstalledApps

/** Finds which of the packages the config names are installed (launchable) on the device. */
class InstalledAppsProvider(private val context: Context) {
    suspend fun getInstalledApps(packages: List<String>): List<String> =
        collectInstalledApps(false, AppInfoProvider(context, packages), false)
            .map { it.packageName }
            .distinct()
}
