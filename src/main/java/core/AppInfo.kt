package core

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import app.device.AppSessionInfo
import app.device.SessionInfo
import com.ixtenix.felis.R
import com.ixtenix.felis.core.info.AppGameEngine
import java.util.Locale

/**
 * The app's facts as the engine reads them through MainActivity's getters: identity and version,
 * the player's device, language and country (from the graph's [SessionInfo]), and where the app
 * keeps its files.
 */
class AppInfo(
    /** The application context. */
    val context: Context,
    private val session: SessionInfo
) {
    /** The game engine the app runs. */
    val gameEngine: AppGameEngine
        get() = (session as? AppSessionInfo)?.gameEngine?.value ?: AppGameEngine.detect()

    /** The device's features. */
    val deviceInfo: AppDeviceInfo = AppDeviceInfo(context)

    /** The app's id: its package name. */
    val appId: String
        get() = context.packageName

    /** The token the game's servers know this app by. */
    val appToken: String
        get() = context.getString(R.string.app_info_app_token)

    /** The version name of the installed app; empty when the package manager gives none. */
    val appVersion: String
        get() = packageInfo?.versionName.orEmpty()

    /** The build (version code) of the installed app; empty when the package manager gives none. */
    val appBuild: String
        get() = packageInfo?.let { PackageInfoCompat.getLongVersionCode(it).toString() }.orEmpty()

    /** The installed app's package info; null when the package manager gives none. */
    private val packageInfo: PackageInfo?
        get() = runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()

    /** When the app was built, in ms since the epoch; 0 when the build does not say. */
    val buildTimestamp: Long
        get() = context.getString(R.string.app_info_build_timestamp).toLongOrNull() ?: 0L

    /** The app's short name, without spaces, as the servers and the user agent use it. */
    val compactAppName: String
        get() = context.getString(R.string.app_info_compact_app_name)

    /** The user agent of the app's HTTP requests, marked as accepting gzip. */
    val userAgent: String
        get() = "$compactAppName/$appVersion (Android ${Build.VERSION.RELEASE}; ${Build.MODEL}) (gzip)"

    /** The player's country code. */
    val countryCode: String
        get() = session.countryCode

    /** Where the app keeps its own files. */
    val internalStoragePath: String
        get() = context.filesDir.absolutePath

    /** The platform name, "android". */
    val platform: String
        get() = session.platform

    /** The player's language code. */
    val appLanguage: String
        get() = session.appLanguage

    /** The player's locale, such as "en_US". */
    val appLocale: String
        get() = Locale.getDefault().toString()

    /** The app's user id; null until it is known. */
    val uid: String?
        get() = session.uid
}
