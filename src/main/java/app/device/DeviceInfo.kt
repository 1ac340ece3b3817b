package app.device

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/** Reads the device's values; each read asks the system again. */
class DeviceInfo(private val context: Context) {
    val platform: String get() = "android"
    val sessionKey: String get() = UUID.randomUUID().toString()
    val deviceModel: String get() = Build.MODEL
    val osVersion: String get() = Build.VERSION.RELEASE
    val screenWidth: Int get() = context.resources.displayMetrics.widthPixels
    val screenHeight: Int get() = context.resources.displayMetrics.heightPixels
    val screenDensity: String? get() = context.resources.displayMetrics.densityDpi.toString()
    val appVersion: String?
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    val deviceName: String get() = "${Build.MANUFACTURER} ${Build.MODEL}"

    /** The build name from the app's meta-data, "gplay" when it has none. */
    val buildName: String
        get() = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("buildName") ?: "gplay"
    val timezone: String get() = TimeZone.getDefault().id
    val userAgent: String? get() = System.getProperty("http.agent")
    val appLanguage: String get() = Locale.getDefault().language
    val localeCode: String get() = Locale.getDefault().toString()
    val countryCode: String get() = Locale.getDefault().country
    val pin: String?
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
