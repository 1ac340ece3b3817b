/*
 * Gathers the POST body for the remote config request on the injected dispatcher: installed apps
 * filtered by the configured valid packages, user data and app data. User data combines the
 * compliance gender as an enum ordinal, a country code sent only when it changed, and
 * anti-addiction data, and building it also flushes analytics.
 */
package app.remoteconfig

import ads.config.ComplianceManager
import android.content.Context
import app.analytics.AnalyticsProvider
import app.antiaddiction.AntiAddictionSource
import app.country.CountryCodeSource
import app.device.EnvironmentInfo
import com.ixtenix.compliance.api.data.SubjectData
import com.ixtenix.compliance.api.data.SubjectDataKey
import com.ixtenix.felis.core.config.dto.AppData
import com.ixtenix.felis.core.config.dto.PostAntiAddictionData
import com.ixtenix.felis.core.config.dto.PostBodyData
import com.ixtenix.felis.core.config.dto.PostUserData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Factory to collect and build PostBodyData for request config call to backend.
 */
internal class PostBodyFactory(
    private val context: Context,
    private val environmentInfo: EnvironmentInfo,
    private val config: ConfigReader,
    private val countryManager: CountryCodeSource,
    private val installedApps: InstalledAppsProvider,
    private val analytics: AnalyticsProvider,
    private val compliance: ComplianceManager,
    private val antiAddiction: AntiAddictionSource,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun buildPostBodyData(): PostBodyData {
        return withContext(dispatcher) {
            val validPkgs = config.readValidPkgs().orEmpty()
            val installed = installedApps.getInstalledApps(validPkgs)

            // Arguments are evaluated left to right, so user data and its analytics flush come
            // before app data.
            PostBodyData(installed, getUserData(), getAppData())
        }
    }

    private fun getAppData(): AppData {
        val packageName = context.packageName
        // first() throws NoSuchElementException if updatedPkgs returns no entries.
        val installedPkg = PackageManagerUtils.updatedPkgs(context, packageName).first()
        return AppData(environmentInfo.appId, installedPkg)
    }

    private suspend fun getUserData(): PostUserData {
        val userData = compliance.getComplianceDataOrDefault()[SubjectDataKey.Default]
        val gender = SubjectData.Gender.fromValue(userData?.gender) // Convert to enum to get ordinal
        // The sent code depends on the declaration order of SubjectData.Gender, so reordering its
        // constants changes the value the backend receives.
        val genderCode = gender.ordinal
        val countryCode = getCountryCode()
        analytics.flush()

        return PostUserData(
            genderCode = genderCode,
            countryCode = countryCode,
            userDataV2 = null,
            antiAddictionData = getAntiAddictionData()
        )
    }

    /**
     * A null result stays null, while a non-null value of any other type throws
     * ClassCastException.
     */
    private suspend fun getAntiAddictionData(): PostAntiAddictionData? =
        antiAddiction.loadData() as PostAntiAddictionData?

    /**
     * Returns the detected country code only when it is non-empty and differs from the cached one.
     */
    private suspend fun getCountryCode(): String? {
        // When the source is unavailable, neither the fetch nor the cached read is performed.
        return if (!countryManager.isAvailable()) {
            null
        } else {
            val detectedCountryCode = countryManager.fetchCountryCode()
            val cached = countryManager.readCountryCode()

            // For example, detected "DE" with cached "FR" sends "DE", while detected "DE" with
            // cached "DE", or an empty detection, sends null.
            if (!detectedCountryCode.isNullOrEmpty() && detectedCountryCode != cached) {
                detectedCountryCode
            } else {
                null
            }
        }
    }
}
