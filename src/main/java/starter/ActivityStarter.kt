package starter

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

/**
 * Starts other screens from the game activity [activity] (handed to videogallery.VideoGalleryLauncher
 * by MainActivity's onCreate, RunnableTask op 0).
 */
class ActivityStarter(@JvmField val activity: Activity) {
    /** Starts [intent]; false when no app on the device can take it. */
    fun start(intent: Intent): Boolean = try {
        activity.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

    fun startForResult(intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }
}
