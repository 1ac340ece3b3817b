package starter

import android.app.Activity
import android.content.Intent

/**
 * Starts activities from the game activity [activity] (handed to videogallery.VideoGalleryLauncher by
 * MainActivity's onCreate, RunnableTask op 0).
 */
class ActivityStarter(@JvmField val activity: Activity) {

    fun start(intent: Intent) {
        activity.startActivity(intent)
    }

    fun startForResult(intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }
}
