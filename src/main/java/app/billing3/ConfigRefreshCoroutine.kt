/*
 * Copies the repository's ignore-config-update flag into the config manager. Then, on non-release
 * builds with that flag set, it fetches the purchase list and touches each entry.
 */
package app.billing3

import android.database.sqlite.SQLiteException
import com.ixtenix.felis.core.info.AppBuildType

class ConfigRefreshCoroutine(private val configManager: ConfigManager) {
    suspend fun run() {
        try {
            val r = configManager.purchaseRepository
            // On a SQLiteException the flag keeps its earlier value.
            configManager.ignoreConfigUpdate = r.shouldIgnoreConfigUpdate()
        } catch (ignored: SQLiteException) {
        }

        if (configManager.ignoreConfigUpdate && configManager.appSessionInfo.buildType.value != AppBuildType.RELEASE) {
            // Only during development
            try {
                configManager.purchaseRepository.fetchPurchaseList()
                    .onEach { purchase -> purchase.toString() }
            } catch (ignored: SQLiteException) {
            }
        }
    }
}
