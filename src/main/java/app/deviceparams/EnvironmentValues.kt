package app.deviceparams

import app.device.DeviceInfo
import app.device.EnvironmentInfo

/** The values of [EnvironmentInfo] under the names [ParamsBuilder] reads them by. */
internal fun EnvironmentInfo.getAppName(): String = appName

internal fun EnvironmentInfo.getPlatform2(): String = platform

internal fun EnvironmentInfo.getCountryCode2(): String = countryCode

internal val EnvironmentInfo.language: String get() = appLanguage

/** The device's values, read from the system on each read. */
internal val EnvironmentInfo.deviceInfo: DeviceInfo get() = DeviceInfo(context)
