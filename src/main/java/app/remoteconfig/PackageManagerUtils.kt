package app.remoteconfig

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.ixtenix.felis.core.config.dto.PackageData

/** The installed packages' data, as the config request reports it. */
object PackageManagerUtils {
    /** The data of each package of [packageNames] that is installed (the others are left out). */
    fun updatedPkgs(context: Context, vararg packageNames: String): List<PackageData> =
        packageNames.mapNotNull { name ->
            runCatching { context.packageManager.getPackageInfo(name, 0) }.getOrNull()?.let {
                PackageData(
                    it.packageName, it.versionName, PackageInfoCompat.getLongVersionCode(it),
                    it.firstInstallTime, it.lastUpdateTime
                )
            }
        }
}
