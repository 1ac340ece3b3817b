package largescreen

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Fold-aware orientation for one activity. On a phone-sized screen ([FoldState.FOLDED]) the
 * orientation the game asks for is applied as is; on a large screen ([FoldState.UNFOLDED]) the
 * activity rotates freely (full sensor) and the orientation asked for is kept in
 * [requestedOrientation], to be applied once the device is folded. The fold state follows the
 * activity's configuration; listeners given to [register] hear of each change.
 */
class LargeScreenHandler(
    /** The activity whose orientation is handled. */
    @JvmField val activity: Activity,
) {
    /** The orientation the game asked for last while the screen was large; UNSPECIFIED before. */
    @JvmField
    var requestedOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /** The current fold state, read from the activity's configuration. */
    var foldState: FoldState = foldStateOf(activity.resources.configuration)
        private set

    private val listeners = CopyOnWriteArrayList<(FoldState) -> Unit>()

    private val configurationCallbacks = object : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) = update(newConfig)

        @Deprecated("Deprecated in Java")
        override fun onLowMemory() = Unit
    }

    init {
        activity.registerComponentCallbacks(configurationCallbacks)
    }

    /** Adds [listener], called with the new fold state whenever it changes. */
    fun register(listener: (FoldState) -> Unit) {
        listeners.add(listener)
    }

    /** Stops following the activity's configuration; for when the activity is destroyed. */
    fun release() {
        activity.unregisterComponentCallbacks(configurationCallbacks)
        listeners.clear()
    }

    /** Reads the fold state from [configuration] and tells the listeners when it changed. */
    fun update(configuration: Configuration) {
        val state = foldStateOf(configuration)
        if (state == foldState) return
        foldState = state
        for (listener in listeners) {
            listener(state)
        }
    }

    /** Logs [message] with the fold state and the orientations asked for and in force. */
    fun log(message: String) {
        Log.d(
            TAG,
            "$message: foldState=$foldState, requestedOrientation=${orientationToString(requestedOrientation)}, " +
                "activityOrientation=${orientationToString(activity.requestedOrientation)}"
        )
    }

    /** The name of an ActivityInfo.SCREEN_ORIENTATION_* value, or the number for another value. */
    fun orientationToString(orientation: Int): String = when (orientation) {
        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED -> "UNSPECIFIED"
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> "LANDSCAPE"
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> "PORTRAIT"
        ActivityInfo.SCREEN_ORIENTATION_USER -> "USER"
        ActivityInfo.SCREEN_ORIENTATION_BEHIND -> "BEHIND"
        ActivityInfo.SCREEN_ORIENTATION_SENSOR -> "SENSOR"
        ActivityInfo.SCREEN_ORIENTATION_NOSENSOR -> "NOSENSOR"
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> "SENSOR_LANDSCAPE"
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT -> "SENSOR_PORTRAIT"
        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> "REVERSE_LANDSCAPE"
        ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> "REVERSE_PORTRAIT"
        ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR -> "FULL_SENSOR"
        ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE -> "USER_LANDSCAPE"
        ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT -> "USER_PORTRAIT"
        ActivityInfo.SCREEN_ORIENTATION_FULL_USER -> "FULL_USER"
        ActivityInfo.SCREEN_ORIENTATION_LOCKED -> "LOCKED"
        else -> orientation.toString()
    }

    companion object {
        private const val TAG = "LargeScreenHandler"

        /** The shorter side, in dp, from which a screen counts as large. */
        const val LARGE_SCREEN_MIN_WIDTH_DP = 600

        /** [FoldState.UNFOLDED] for a large screen, [FoldState.FOLDED] otherwise. */
        @JvmStatic
        fun foldStateOf(configuration: Configuration): FoldState =
            if (configuration.smallestScreenWidthDp != Configuration.SMALLEST_SCREEN_WIDTH_DP_UNDEFINED &&
                configuration.smallestScreenWidthDp >= LARGE_SCREEN_MIN_WIDTH_DP
            ) FoldState.UNFOLDED else FoldState.FOLDED
    }
}
