package app.deviceparams

import app.device.DeviceInfo
import app.device.EnvironmentInfo

/** The device's values, read from the system on each read. */
internal val EnvironmentInfo.deviceInfo: DeviceInfo get() = DeviceInfo(context)
