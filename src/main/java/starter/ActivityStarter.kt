package starter

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

/** Starts other screens from [activity]. */
class ActivityStarter(val activity: Activity) {
    /** Starts [intent]; false when no app on the device can take it. */
    fun start(intent: Intent): Boolean = try {
        activity.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
