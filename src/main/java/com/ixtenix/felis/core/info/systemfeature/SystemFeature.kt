package com.ixtenix.felis.core.info.systemfeature

import android.content.pm.PackageManager

/**
 * One Android system feature as the engine asks about it: its full [name] (such as
 * "android.hardware.camera") and whether the device has it.
 */
class SystemFeature(val name: String, private val packageManager: PackageManager) {
    /** Whether the device declares the feature. */
    fun isAvailable(): Boolean = packageManager.hasSystemFeature(name)
}
