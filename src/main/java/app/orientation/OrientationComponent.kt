package app.orientation

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import largescreen.LargeScreenHandler

/**
 * The orientation state of one activity: its [LargeScreenHandler], made on first use (the activity
 * must be created by then, since the handler reads its configuration) and released when the
 * activity is destroyed.
 */
class OrientationComponent(
    /** The activity. */
    val activity: Activity,
) {
    /** The activity's fold-aware orientation handler. */
    val largeScreenHandler: LargeScreenHandler by lazy {
        val handler = LargeScreenHandler(activity)
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                handler.release()
            }
        })
        handler
    }
}
