package orientation

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager

/**
 * The orientation an activity declares in the manifest (android:screenOrientation), which
 * MainActivity.resetOrientation goes back to.
 */
object DefaultOrientation {
    /**
     * The declared orientation of [context] when it is an activity that declares one; null for
     * another context, an activity declaring none (UNSPECIFIED) or one the package manager does
     * not know.
     */
    @JvmStatic
    fun get(context: Context): Int? {
        val activity = context as? Activity ?: return null
        val info = try {
            activity.packageManager.getActivityInfo(activity.componentName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
        return info.screenOrientation.takeIf { it != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }
    }
}
