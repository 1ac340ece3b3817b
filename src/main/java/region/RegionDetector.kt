package region

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Tells whether the device is in mainland China, where the game starts without the services that
 * are not offered there (the startup's heartbeat, for one). Read from the device: the SIM's country,
 * else the mobile network's, else the locale's. The server-side detection is the remote config's.
 */
object RegionDetector {
    private const val CHINA = "cn"

    /** Whether the device's country is China. */
    @JvmStatic
    fun isChina(context: Context): Boolean = countryOf(context) == CHINA

    /** The device's country (ISO 3166 alpha-2, lower case), or "" when nothing tells it. */
    @JvmStatic
    fun countryOf(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val fromTelephony = try {
            listOfNotNull(telephony?.simCountryIso, telephony?.networkCountryIso)
                .firstOrNull { it.isNotBlank() }
        } catch (e: SecurityException) {
            null
        }
        val country = fromTelephony ?: Locale.getDefault().country
        return country.orEmpty().lowercase(Locale.ROOT)
    }
}
