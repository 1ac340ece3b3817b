package app.device

import android.app.ActivityManager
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

    /** The device's model, as the request parameters name it. */
    fun deviceModel(): String = deviceModel

    /** The device's total memory in bytes. */
    val totalMemory: Long
        get() = ActivityManager.MemoryInfo()
            .also { (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it) }
            .totalMem

    /** Whether the device has the sensor [name] (such as "gyroscope"). */
    fun hasSensor(name: String): Boolean =
        context.packageManager.hasSystemFeature("android.hardware.sensor.$name")

    /** The screen's size in pixels and in density-independent pixels. */
    fun screenMetrics(): ScreenMetrics {
        val metrics = context.resources.displayMetrics
        return ScreenMetrics(
            metrics.widthPixels, metrics.heightPixels,
            (metrics.widthPixels / metrics.density).toInt(), (metrics.heightPixels / metrics.density).toInt()
        )
    }

    /** A screen's size: [width] x [height] pixels, [scaledWidth] x [scaledHeight] dp. */
    class ScreenMetrics(val width: Int, val height: Int, val scaledWidth: Int, val scaledHeight: Int)
}
