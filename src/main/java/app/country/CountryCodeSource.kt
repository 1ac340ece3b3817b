package app.country

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import app.remoteconfig.ConfigReaderImpl

/**
 * The user's country: as the device's mobile network detects it ([fetchCountryCode]), and as the
 * server last said it in the config ([readCountryCode]).
 */
class CountryCodeSource(private val context: Context, private val config: ConfigReaderImpl) {
    /** Whether the device can detect its country (it has telephony). */
    fun isAvailable(): Boolean = context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    /** The mobile network's country (ISO code, upper case), null when not known. */
    suspend fun fetchCountryCode(): String? =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)
            ?.networkCountryIso?.uppercase()?.ifEmpty { null }

    /** The country of the config held now. */
    fun readCountryCode(): String? = config.config?.countryCode
}
