/*
 * Tags Bugly crash reports with device and locale data: it gets a device id, sets the country code
 * and hybrid flag as user data, then keeps the country code updated from a LiveData it observes
 * forever. Later country updates store an empty string for null, with no locale fallback.
 */
package app.crash

import android.content.Context
import di.FelisComponentImpl
import app.remoteconfig.ConfigReaderImpl
import com.tencent.bugly.crashreport.CrashReport
import java.util.Locale

object CrashInitCoroutine {
    suspend fun execute(
        component: CrashReporterComponent?,
        context: Context
    ) {
        // A null component ends the call before any Bugly data is set.
        val appComponent = (component ?: return).appComponent

        val deviceId = (appComponent as FelisComponentImpl).syncProvider.get().awaitUid()
        CrashReport.setDeviceId(context, deviceId)

        val config = appComponent.billingConfig as ConfigReaderImpl
        val countryCode = config.fetchLocaleInfo()?.countryCode.orEmpty()

        // A missing or blank fetched code falls back to the default locale, e.g. "" becomes
        // Locale.getDefault().country.
        CrashReport.putUserData(
            context,
            "countryCode",
            countryCode.takeIf { it.isNotBlank() } ?: Locale.getDefault().country
        )

        // Null hybrid info is stored as the string "null", since toString is called on a nullable
        // value.
        CrashReport.putUserData(
            context,
            "isH",
            (appComponent.billingConfig as ConfigReaderImpl).fetchHybridInfo()?.isHybrid.toString()
        )

        // 监听国家码
        (appComponent.billingConfig as ConfigReaderImpl)
            .countryLiveData { config -> CountryFetchCoroutine.execute(config) }
            .observeForever { countryCode: String? ->
                CrashReport.putUserData(context, "countryCode", countryCode.orEmpty())
            }

    }
}
