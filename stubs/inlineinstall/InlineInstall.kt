// Stand-in for Google Play's inline install (installing another app from inside this one), an
// outside service that is not on this machine: a launch never starts, so callers fall back to the
// store URL, and there is never an install result to hand back.
package inlineinstall

import android.app.Activity
import installcallback.InlineInstallCallback

class InlineInstall private constructor() {
    /** The result of an inline install for [callback]; null, as none was ever started. */
    fun handleActivityResult(activity: Activity, callback: InlineInstallCallback): Any? = null

    companion object {
        @JvmField
        val instance = InlineInstall()

        /** Starts the inline install of [packageName]; false, as Play is not available here. */
        @JvmStatic
        fun launch(packageName: String, fallbackUrl: String, activity: Activity): Boolean = false
    }
}
