package com.ixtenix.felis.core.config.dto

/** The body of the config request (sent as JSON): the installed packages, the user's and the app's data. */
class PostBodyData(val installedApps: List<String>, val userData: PostUserData, val appData: AppData)

/** The user's data in the config request. */
class PostUserData(
    val genderCode: Int,
    val countryCode: String?,
    val userDataV2: Any?,
    val antiAddictionData: PostAntiAddictionData?,
)

/** The anti-addiction (China) data in the config request. */
class PostAntiAddictionData

/** The app in the config request: its id and its package's data. */
class AppData(val appId: String, val pkgInfo: PackageData)

/** An installed package: name, version and when it was installed and last updated (ms). */
class PackageData(
    val packageName: String,
    val versionName: String?,
    val versionCode: Long,
    val firstInstallTime: Long,
    val lastUpdateTime: Long,
)
