package installcallback

import android.app.Activity
import reporting.ErrorReporting

/**
 * Hears how an inline install that [activity] started ended: the outcome is left in the crash
 * reports' breadcrumbs. [kind] is the compiled form's selector of this callback (4).
 */
class InlineInstallCallback(val activity: Activity, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(installed: Boolean) {
        ErrorReporting.log("InlineInstall", if (installed) "installed" else "not installed")
    }
}
