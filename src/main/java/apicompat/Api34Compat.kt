package apicompat

import android.app.Activity
import androidx.annotation.RequiresApi

/** Activity calls that need API 34. */
@RequiresApi(34)
object Api34Compat {
    /**
     * Turns off the activity's opening and closing transitions, as overridePendingTransition(0, 0)
     * does below API 34 (the splash screen goes straight into the game).
     */
    @JvmStatic
    fun apply(activity: Activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0)
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
    }
}
