package app.orientation

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import largescreen.FoldState
import orientation.DefaultOrientation

/**
 * Chooses the screen orientation of an activity that is not the game's (the splash screen): the
 * orientation its manifest declares on a phone-sized screen, full sensor on a large one
 * (see [largescreen.LargeScreenHandler]). The activity gives the way to request an orientation with
 * [setOrientationHandler] and calls [refresh] when its configuration changes.
 */
class OrientationController(
    private val component: OrientationComponent,
    private val activity: Activity,
    private val scope: LifecycleCoroutineScope,
) {
    private var orientationHandler: ((Int) -> Unit)? = null
    private var appliedOrientation: Int? = null

    /** Sets how an orientation is requested, and requests the chosen one at once. */
    fun setOrientationHandler(handler: (Int) -> Unit) {
        orientationHandler = handler
        apply("setOrientationHandler")
    }

    /**
     * Reads the fold state again and, once the change in progress is handled, requests the
     * orientation chosen for it if it differs from the one requested last. [reason] goes to the log.
     */
    fun refresh(reason: String) {
        scope.launch(Dispatchers.Main) {
            apply(reason)
        }
    }

    private fun apply(reason: String) {
        val largeScreenHandler = component.largeScreenHandler
        largeScreenHandler.update(activity.resources.configuration)
        val declared = DefaultOrientation.get(activity) ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        val orientation = if (largeScreenHandler.foldState == FoldState.FOLDED) {
            declared
        } else {
            largeScreenHandler.requestedOrientation = declared
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
        largeScreenHandler.log(reason)
        val handler = orientationHandler ?: return
        if (appliedOrientation != orientation) {
            appliedOrientation = orientation
            handler(orientation)
        }
    }
}
