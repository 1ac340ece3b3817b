package core

import android.content.Context
import com.ixtenix.felis.core.info.systemfeature.SystemFeature
import dagger.internal.Provider

/**
 * What the engine asks about the device itself: its system features. A feature is named in full
 * ("android.hardware.camera") or by its short hardware name ("camera").
 */
class AppDeviceInfo(context: Context) {
    private val appContext: Context = context.applicationContext ?: context

    /** The application context, for what reads the device's state (such as the battery). */
    val contextProvider: Provider<Context> = Provider { appContext }

    /** Whether the device declares [feature]. */
    fun hasSystemFeature(feature: String): Boolean =
        appContext.packageManager.hasSystemFeature(fullName(feature))

    /** The engine's handle on [feature]. */
    fun getSystemFeatureController(feature: String): SystemFeature =
        SystemFeature(fullName(feature), appContext.packageManager)

    private fun fullName(feature: String): String =
        if ('.' in feature) feature else "android.hardware.$feature"
}
