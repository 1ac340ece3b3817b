/*
 * Builds the shared request parameter map, which describes the app, device, locale, consent and
 * store availability, and adds a signature to it when a request is given. buildParamsAsync waits
 * for the uid from environmentInfo and then calls buildParams; signedParams returns only the
 * signature and timestamp pair. Both signing paths pass the request, uid and timestamp to
 * signatureProvider.sign, and build and buildSignedParams forward to them unchanged.
 */
package app.deviceparams

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.res.ResourcesCompat
import app.device.EnvironmentInfo
import com.ixtenix.felis.R
import app.remoteconfig.BillingConfig
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import ads.config.ComplianceManager
import kotlinx.coroutines.runBlocking
import signing.RequestStore
import signing.SignatureRequest
import util.ServicesChecker
import util.queryIntentActivitiesCompat

class ParamsBuilder(
    val context: Context,
    val config: BillingConfig,
    val compliance: ComplianceManager,
    val environmentInfo: EnvironmentInfo,
    val signatureProvider: RequestStore,
) : ParamsProvider {
    /**
     * Read from the package manager for this app's own package on first use; later calls reuse the
     * cached value, which may be null.
     */
    private val appVersionName: String? by lazy {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    override suspend fun buildParamsAsync(request: SignatureRequest?): Map<String, Any?> =
        buildParams(request, environmentInfo.awaitUid())

    fun buildParams(request: SignatureRequest?, uid: String): LinkedHashMap<String, Any?> =
        LinkedHashMap<String, Any?>().apply {
            // Offset of the default time zone at this instant in milliseconds, including daylight
            // saving; for example, UTC+2 gives 7200000, which becomes 7200 seconds below.
            val offsetMillis = TimeZone.getDefault().getOffset(Date().getTime()).toLong()
            val timeZoneSeconds = TimeUnit.SECONDS.convert(offsetMillis, TimeUnit.MILLISECONDS)

            val deviceInfo = environmentInfo.deviceInfo

            // Blocks the calling thread until the remote config has been read; when that gives no
            // country code, environmentInfo's country code is used below.
            val countryCode = runBlocking { ConfigFetchCoroutine(this@ParamsBuilder).run() }

            put("aId", environmentInfo.appId)
            put("aV", environmentInfo.appName)
            put("p", environmentInfo.platform)
            put("lV", "32.5.2")
            put("pLV", "32.5.2")

            val versionName = appVersionName
            // When the package has no version name, the key is left out instead of being stored as
            // null.
            if (versionName != null) put("nALV", versionName)

            put("cMV", compliance.getRegion())
            put("u", uid)
            put("lC", environmentInfo.appLanguage)

            put("cCF", countryCode ?: environmentInfo.countryCode)
            put("dM", deviceInfo.deviceModel())
            put("dTM", deviceInfo.totalMemory)
            put("oV", Build.VERSION.RELEASE)

            val abis = Build.SUPPORTED_ABIS
            // Takes the first entry of the supported ABI list, which Android orders by preference.
            put("cABI", abis[0])

            val metrics = deviceInfo.screenMetrics()
            put("dW", metrics.width)
            put("dH", metrics.height)

            val density = ResourcesCompat.getFloat(context.getResources(), R.dimen.screen_scale_factor).toString()
            put("sSF", density)

            // Locale.ENGLISH keeps ASCII digits whatever the device locale is; for example, 360
            // and 640 become "360,640".
            val scaledSize = String.format(
                Locale.ENGLISH, "%d,%d",
                metrics.scaledWidth, metrics.scaledHeight
            )
            put("sSFa", scaledSize)
            put("tZO", timeZoneSeconds)

            // The key is stored only when the compliance data reports a consent value; a null
            // leaves it absent.
            compliance.getComplianceData().isConsentGiven()?.let { put("aGP", it) }

            put("sdk", Build.VERSION.SDK_INT.toString())

            val hasGyro = deviceInfo.hasSensor("gyroscope")
            put("gE", hasGyro)

            val servicesInstalled = ServicesChecker.isInstalled(context)
            put("hGSI", servicesInstalled)

            // True when some installed app can open this package's store page.
            val intent = Intent("android.intent.action.VIEW", Uri.parse("market://details?id=${context.packageName}"))
            val pm = context.getPackageManager()
            val hasActivity = pm.queryIntentActivitiesCompat(intent).isNotEmpty()
            put("hAMU", hasActivity)

            // The timestamp taken here is both signed and sent as t, so the signed value and the
            // sent value match.
            if (request != null) {
                val timestamp = System.currentTimeMillis()
                val signature = signatureProvider.sign(request, uid, timestamp)
                putAll(mapOf("s" to signature, "t" to timestamp))
            }
        }

    override suspend fun signedParams(request: SignatureRequest, timestamp: Long): Map<String, Any?> {
        val signature = signatureProvider.sign(request, environmentInfo.awaitUid(), timestamp)
        return mapOf("s" to signature, "t" to timestamp)
    }

    /** Same as [signedParams], as the compiled continuations name it. */
    suspend fun buildSignedParams(request: SignatureRequest, timestamp: Long): Map<String, Any?> =
        signedParams(request, timestamp)

    /** The common parameters for [uid], signed for [request] when one is given, as the engine asks for them. */
    fun build(request: SignatureRequest?, uid: String): Map<String, Any?> = buildParams(request, uid)
}
